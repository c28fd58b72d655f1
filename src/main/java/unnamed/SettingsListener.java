/*
 * Callbacks for a settings control: an on/off switch and a selected index.
 */
package unnamed;

interface SettingsListener
{

	void setEnabled(boolean enable);
	void setIndex(int index);

}
