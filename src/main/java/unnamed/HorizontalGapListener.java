/*
 * Stores a stepper row's value as the horizontal drum margin in the screen's Settings and ignores
 * on/off toggles.
 */
package unnamed;

class HorizontalGapListener implements SettingsListener{
	final SoundSettingsScreen screen;
	HorizontalGapListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		screen.audioSettings.setXMargin(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}
}
