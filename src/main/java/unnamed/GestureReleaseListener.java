/*
 * Sets the owning ItemListView's released flag on each touch-up, after the base gesture listener
 * has processed the release.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class GestureReleaseListener extends ActorGestureListener
{
	final ItemListView owner;
	
	GestureReleaseListener(ItemListView itemListView)
	{
		owner = itemListView;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
		
		owner.released = true;
	}
	
}
