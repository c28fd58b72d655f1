/*
 * Overrides clicked only to call the base class, so it keeps ClickListener's press tracking and
 * adds no action. Stepper rows attach one to each hint button.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoOpClickListener extends ClickListener {
	final SoundSettingsScreen screen;


	NoOpClickListener (SoundSettingsScreen screen) {
		this.screen = screen;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}
