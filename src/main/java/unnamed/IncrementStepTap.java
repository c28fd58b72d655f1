package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** "右++": one note more shown right of the current one; kept in the settings. */
class IncrementStepTap extends ActorGestureListener {
	final SheetMusicScreen screen;

	IncrementStepTap(SheetMusicScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		ViewConfig.displayAreaRight++;
		Settings.setDisplayAreaRight(ViewConfig.displayAreaRight);
	}
}
