/*
 * Stores a stepper row's value as the vertical drum margin in the screen's Settings and ignores
 * on/off toggles.
 */
package unnamed;

class VerticalGapListener implements SettingsListener{
	final SoundSettingsScreen screen;
	VerticalGapListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		screen.audioSettings.setYMargin(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}
}
