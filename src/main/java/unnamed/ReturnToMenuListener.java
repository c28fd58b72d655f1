/*
 * When a touch on the back button is released, starts the tables' slide-out actions and at once
 * switches the game to a new MenuScreen named "CoolMainMenu".
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ReturnToMenuListener extends ActorGestureListener {
	final SoundSettingsScreen screen;

	ReturnToMenuListener (SoundSettingsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.slideOutTables();
		// This call does not wait for the slide-out sequence started on the line above to finish.
		screen.getGame().switchScreen(new MenuScreen(screen.getGame(), "CoolMainMenu"));
	}
}
