/*
 * Turns the help screen to the next page on each touch-up of the next button, wrapping to the
 * first after the last.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class NextPageListener extends ActorGestureListener
{
	final HelpScreen screen;
	
	NextPageListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		screen.nextPage();
		super.touchUp(event, x, y, pointer, button);
	}
	
}
