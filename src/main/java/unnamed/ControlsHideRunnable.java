package unnamed;

/** The playback and settings panels slid out: they are hidden. */
class ControlsHideRunnable implements Runnable {
	final SheetMusicScreen screen;

	ControlsHideRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.playControls.setVisible(false);
		screen.settingsControls.setVisible(false);
	}
}
