/*
 * Stores a stepper row's value as the drum width in the screen's Settings and ignores on/off
 * toggles.
 */
package unnamed;

class WidthListener implements SettingsListener{
	final SoundSettingsScreen screen;
	WidthListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		screen.audioSettings.setWidth(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}
}
