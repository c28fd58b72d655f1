/*
 * Enlarges the help page by zoomStep around its current origin on each touch-up of the zoom
 * button, e.g. scale 1.0 becomes 1.2.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ZoomInListener extends ActorGestureListener
{
	final HelpScreen screen;
	
	ZoomInListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		screen.pageImage.scaleBy(screen.zoomStep);
		super.touchUp(event, x, y, pointer, button);
	}
	
}
