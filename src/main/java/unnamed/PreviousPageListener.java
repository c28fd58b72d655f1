/*
 * Turns the help screen back one page on each touch-up of the previous button, wrapping to the
 * last from the first.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PreviousPageListener extends ActorGestureListener
{
	final HelpScreen screen;
	
	PreviousPageListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		screen.previousPage();
		super.touchUp(event, x, y, pointer, button);
	}
	
}
