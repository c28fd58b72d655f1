/*
 * Forwards a touch release on the play button to the screen's PlaybackControl, after
 * ActorGestureListener has handled the release itself.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "播放": starts playback. */
class PlayButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	PlayButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.playbackControl.startPlayback();
	}
}
