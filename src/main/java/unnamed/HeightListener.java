/*
 * Stores a stepper row's value as the drum height in the screen's Settings and ignores on/off
 * toggles.
 */
package unnamed;

class HeightListener implements SettingsListener{
	final SoundSettingsScreen screen;
	HeightListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		screen.audioSettings.setHeight(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}
}
