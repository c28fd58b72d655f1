package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "左++": one note more shown left of the current one; kept in the settings. */
class LeftSpeedUpClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	LeftSpeedUpClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		ViewConfig.displayAreaLeft++;
		Settings.setDisplayAreaLeft(ViewConfig.displayAreaLeft);
	}
}
