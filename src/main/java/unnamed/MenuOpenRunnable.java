package unnamed;

/** The pads slid in: they are shown. */
class MenuOpenRunnable implements Runnable {
	final SheetMusicScreen screen;

	MenuOpenRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.menuGroup.setVisible(true);
	}
}
