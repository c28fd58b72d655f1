/*
 * Connects a check box to Settings: the checked state is stored as showPrompt, and index updates
 * are ignored.
 */
package unnamed;

class ShowHitHintListener implements SettingsListener{
	final SoundSettingsScreen screen;
	

	ShowHitHintListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}

	@Override
	public void setIndex(int index) {
	}

	@Override
	public void setEnabled(boolean enabled) {
		screen.audioSettings.setShowPrompt(enabled);
	}

}
