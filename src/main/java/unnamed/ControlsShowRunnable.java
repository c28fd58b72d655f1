package unnamed;

/** The playback and settings panels slid in: they are shown. */
class ControlsShowRunnable implements Runnable {
	final SheetMusicScreen screen;

	ControlsShowRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.playControls.setVisible(true);
		screen.settingsControls.setVisible(true);
	}
}
