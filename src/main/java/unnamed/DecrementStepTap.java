package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "右--": one note fewer shown right of the current one, never below 0; kept in the settings. */
class DecrementStepTap extends ActorGestureListener {
	final SheetMusicScreen screen;

	DecrementStepTap(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		if (ViewConfig.displayAreaRight > 0)
			ViewConfig.displayAreaRight--;
		Settings.setDisplayAreaRight(ViewConfig.displayAreaRight);
	}
}
