/*
 * Touch listener for the sheet music screen's side panel; each release narrows the sheet's note
 * spacing by one step.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** Side panel "左": narrower note spacing. */
class LeftButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	LeftButtonClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		// The negative step narrows the spacing; each tap changes it by exactly one.
		screen.sheetMusic.adjustNoteSpacing(-1);
	}
}
