/*
 * Forwards a touch release to the screen's sheet music as adjustNoteSpacing(1); the step of one is
 * chosen here, and the spacing change itself happens in the sheet.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** Side panel "右": wider note spacing. */
class RightButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	RightButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.sheetMusic.adjustNoteSpacing(1);
	}
}
