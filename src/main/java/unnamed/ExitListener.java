/*
 * Marks the help screen for exit when the return button is released; HelpScreen.render sees
 * exitRequested on a later frame and switches to the menu screen.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ExitListener extends ActorGestureListener
{
	final HelpScreen screen;
	
	ExitListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		screen.exitRequested = true;
		super.touchUp(event, x, y, pointer, button);
	}
	
}
