/*
 * On release, calls the screen's playback control to raise its vertical offset; the listener keeps
 * only the screen it was built for, so each press repeats the same call.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** Side panel "上": moves the sheet up. */
class TopButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	TopButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.playbackControl.increaseVerticalOffset();
	}
}
