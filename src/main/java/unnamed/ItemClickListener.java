/*
 * Selects the clicked item in its ItemListView by the item's id before the base click handling
 * runs.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ItemClickListener extends ClickListener
{
	final ItemListView owner;
	private final ListItem item;
	
	ItemClickListener(ItemListView itemListView, ListItem li)
	{
		owner = itemListView;
		item = li;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		owner.select(item.getId());
		super.clicked(event, x, y);
	}
	
}
