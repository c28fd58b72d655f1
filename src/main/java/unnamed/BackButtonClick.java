/*
 * Touch listener for the sheet music screen's back button; each release calls rewind on the
 * screen's playback control.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "后退": one measure back. */
class BackButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	BackButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Calling super first keeps the gesture detector's own tracking in step.
		super.touchUp(event, x, y, pointer, button);
		screen.playbackControl.rewind();
	}
}
