package unnamed;

/** The pads slid out: they are hidden. */
class MenuCloseRunnable implements Runnable {
	final SheetMusicScreen screen;

	MenuCloseRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.menuGroup.setVisible(false);
	}
}
