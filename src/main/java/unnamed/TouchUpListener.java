/*
 * Releasing the top-bar button sets backPending, so render returns to the menu on its next frame
 * without the back key held.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TouchUpListener extends ActorGestureListener {
	final BrowseScreen screen;

	TouchUpListener(BrowseScreen b) {
		screen = b;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.backPending = true;
	}
}
