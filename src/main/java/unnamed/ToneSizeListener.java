/*
 * Passes a stepper row's value to the static Settings.setDisplayAreaLeft rather than to the
 * screen's instance, and ignores on/off toggles.
 */
package unnamed;

class ToneSizeListener implements SettingsListener{
	final SoundSettingsScreen screen;

	ToneSizeListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		Settings.setDisplayAreaLeft(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}

}
