/*
 * Raises a stepper row's number by one when its right button is clicked, writes it back to the
 * middle label, and passes it to the row's SettingsListener. The label text is the only record of
 * the current value.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IncrementClickListener extends ClickListener {
	final SoundSettingsScreen screen;


	private final Label label;
	private final SettingsListener listener;

	IncrementClickListener ( SoundSettingsScreen screen, Label label, SettingsListener listener) {
		this.screen = screen;
		this.label = label;
		this.listener = listener;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		
		// Text that fails to parse counts as 0, so a click then yields 1.
		int current = 0;

	    try {
	    	current = Integer.parseInt(label.getText().toString());
	    } catch (Exception e) {
	    }
	    
	    // There is no upper clamp: "3" becomes 4, and so on for each click.
	    current++;
	    int value = current;

	    label.setText(String.valueOf(value));
		
		// With a null listener only the label changes.
		if (listener != null) {
			listener.setIndex(value);
		}
	}
}
