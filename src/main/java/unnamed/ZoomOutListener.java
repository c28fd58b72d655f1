package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ZoomOutListener extends ActorGestureListener
{
	final HelpScreen screen;
	
	ZoomOutListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// Subtracts zoomStep on every touch-up, down to one zoomStep, so the page never vanishes or flips.
		screen.pageImage.setScale(Math.max(screen.zoomStep, screen.pageImage.getScaleX() - screen.zoomStep));
		super.touchUp(event, x, y, pointer, button);
	}
}
