/*
 * Pans the help page image while it is dragged.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class PanDragListener extends DragListener
{
	final HelpScreen screen;
	
	PanDragListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void drag(InputEvent event, float x, float y, int pointer)
	{
		// x and y are local to the image, which moves with it, so the offset from the touch-down
		// point is the movement since the last drag event.
		screen.pageImage.setPosition(
				screen.pageImage.getX() + x - getTouchDownX(),
				screen.pageImage.getY() + y - getTouchDownY());
		
		super.drag(event, x, y, pointer);
	}
}
