package unnamed;

/** The side panel's first slides ended: it shows as its state says. */
class SidePanelOpenedRunnable implements Runnable {
	final SheetMusicScreen screen;

	SidePanelOpenedRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.sidePanel.setVisible(screen.sidePanelOpen);
	}
}
