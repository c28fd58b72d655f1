/*
 * Stores a stepper row's value as the drum row count in the screen's Settings and ignores on/off
 * toggles.
 */
package unnamed;

class RowCountListener implements SettingsListener{
	final SoundSettingsScreen screen;
	
	RowCountListener ( SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void setIndex(int index) {
		screen.audioSettings.setRows(index);
	}
	
	@Override
	public void setEnabled(boolean enabled) {}

}
