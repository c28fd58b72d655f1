/*
 * Lowers a stepper row's number by one when its left button is clicked, shows the result in the
 * row's middle label, and passes it to the row's SettingsListener. The label text is the only
 * record of the current value.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DecrementClickListener extends ClickListener {
	final SoundSettingsScreen screen;

	private final SettingsListener listener;
	private final Label label;
	DecrementClickListener ( SoundSettingsScreen screen, Label label ,  SettingsListener listener) {
		this.screen = screen;
		this.label = label;
		this.listener = listener;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		
		// Starts from 0, so text that cannot be parsed counts as zero.
		int current = 0;
	    // Any parse failure is swallowed, and current stays 0.
	    try {
	    	current = Integer.parseInt(label.getText().toString());
	    } catch (Exception e) {
	    }

	    current--;
	    // Results below zero are clamped: label "3" gives 2, label "0" gives -1 and then 0, and
	    // non-numeric text also ends at 0.
	    int value = current >0 ?  current : 0;

		label.setText(String.valueOf(value));
		
	    // With a null listener only the label changes.
	    if (listener != null) {
			listener.setIndex(value);
		}
	}
}
