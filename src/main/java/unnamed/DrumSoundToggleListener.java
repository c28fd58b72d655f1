/*
 * Connects the drum-sound check box to Settings: the checked state is stored as showDrumKitSound,
 * and index updates are ignored.
 */
package unnamed;

class DrumSoundToggleListener implements SettingsListener {
	final SoundSettingsScreen screen;

	DrumSoundToggleListener(SoundSettingsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void setIndex(int index) {
	}

	@Override
	public void setEnabled(boolean enabled) {
		screen.audioSettings.setShowDrumKitSound(enabled);
	}
}
