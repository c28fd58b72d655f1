package unnamed;

/** The side panel slid out: it is hidden. */
class HideSidePanelRunnable implements Runnable {
	final SheetMusicScreen screen;

	HideSidePanelRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.sidePanel.setVisible(false);
	}
}
