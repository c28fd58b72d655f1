/*
 * On release, asks the screen's sheet to narrow its staff spacing by one step; the listener only
 * ever touches the screen given at construction.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "下--": less staff spacing. */
class SpeedDownClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	SpeedDownClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.sheetMusic.adjustStaffSpacing(-1);
	}
}
