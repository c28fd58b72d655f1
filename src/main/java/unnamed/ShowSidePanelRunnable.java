package unnamed;

/** The side panel slid in: it is shown. */
class ShowSidePanelRunnable implements Runnable {
	final SheetMusicScreen screen;

	ShowSidePanelRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.sidePanel.setVisible(true);
	}
}
