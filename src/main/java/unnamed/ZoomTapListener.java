/*
 * On a double tap, zooms the help page by twice zoomStep around the tapped point.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ZoomTapListener extends ClickListener
{
	final HelpScreen screen;
	
	ZoomTapListener(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		if (getTapCount() == 2)
		{
			// x and y are local to the image, the same space as its origin.
			screen.pageImage.setOrigin(x, y);
			screen.pageImage.scaleBy(screen.zoomStep * 2);
		}
		
		super.clicked(event, x, y);
	}
}
