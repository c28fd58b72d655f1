package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "回到主菜单": saves the score and returns to the menu, as BACK does. */
class MenuReturnClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	MenuReturnClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		screen.exitRequested = true;
		screen.saveScore();
	}
}
