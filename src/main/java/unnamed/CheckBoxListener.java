/*
 * Forwards each change of one check box to a SettingsListener as the box's new checked state.
 * createCheckBoxRow builds one of these for each check box row.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CheckBoxListener extends ChangeListener {
	final SoundSettingsScreen screen;
	

	private final SettingsListener listener;
	private final CheckBox checkBox;
	
	/**
	 * The check box handed in should be the one this listener is added to, because changed reads
	 * its state from this field rather than from the event actor.
	 */
	CheckBoxListener ( SoundSettingsScreen screen, SettingsListener listener, CheckBox checkBox) {
		this.screen = screen;
		this.listener = listener;
		this.checkBox = checkBox;
	}

	@Override
	public void changed (ChangeEvent event, Actor actor) {
			listener.setEnabled(checkBox.isChecked());
	}
}
