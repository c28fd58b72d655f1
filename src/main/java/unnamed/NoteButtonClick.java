package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** A drum pad: a touch plays its drum, keyed by the note number the pad shows. */
class NoteButtonClick extends ActorGestureListener {
	final SheetMusicScreen screen;
	final TextButton button;

	NoteButtonClick(SheetMusicScreen screen, TextButton button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		screen.playNoteSound(this.button, Integer.parseInt(this.button.getText().toString()));
	}
}
