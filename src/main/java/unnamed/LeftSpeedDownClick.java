package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "左--": one note fewer shown left of the current one, never below 0; kept in the settings. */
class LeftSpeedDownClick extends ActorGestureListener {
	final SheetMusicScreen screen;

	LeftSpeedDownClick(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		if (ViewConfig.displayAreaLeft > 0)
			ViewConfig.displayAreaLeft--;
		Settings.setDisplayAreaLeft(ViewConfig.displayAreaLeft);
	}
}
