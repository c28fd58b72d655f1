/*
 * Passes a stepper row's value to the static Settings.setDisplayAreaRight rather than to the
 * screen's instance, and ignores on/off toggles.
 */
package unnamed;

class SoundLineListener implements SettingsListener{
	final SoundSettingsScreen screen;

	SoundLineListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}

	@Override
	public void setIndex(int index) {
		Settings.setDisplayAreaRight(index);
	}

	@Override
	public void setEnabled(boolean enabled) {}

}
