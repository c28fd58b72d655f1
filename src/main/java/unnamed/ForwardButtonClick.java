/*
 * Touch listener for the sheet music screen's forward button; each release calls fastForward on
 * the screen's playback control.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "前进": one measure forward. */
class ForwardButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	ForwardButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Calling super first keeps the gesture detector's touch tracking from being skipped.
		super.touchUp(event, x, y, pointer, button);
		screen.playbackControl.fastForward();
	}
}
