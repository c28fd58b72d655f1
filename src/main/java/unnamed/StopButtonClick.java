/*
 * On release, hands the stop to the screen's playback control; the listener keeps nothing but the
 * screen it was built for, so each press repeats the same call.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "停止": stops playback and goes back to the start. */
class StopButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	StopButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.playbackControl.stopPlayback();
	}
}
