/*
 * Forwards the enable switch to audioSettings.setPlayInError on the sound settings screen; index
 * changes do nothing.
 */
package unnamed;

class SettingsAdapter implements SettingsListener
{
	final SoundSettingsScreen screen;

	SettingsAdapter(SoundSettingsScreen soundSettingsScreen)
	{
		screen = soundSettingsScreen;
	}

	@Override
	public void setEnabled(boolean enable)
	{
		screen.audioSettings.setPlayInError(enable);
	}

	@Override
	public void setIndex(int index)
	{
	}

}
