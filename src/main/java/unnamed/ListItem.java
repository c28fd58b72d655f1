package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * One row of the song list: a row button showing the song's title; its id is the song's index in
 * the list.
 */
class ListItem extends Table {
	private final int id;

	ListItem(int id, String title) {
		this.id = id;
		IconButton row = WidgetFactory.createIconButton(Assets.buttonRegion,
				Assets.buttonRegion, Assets.rowRegion, 12, 10);
		row.setLabel(Assets.bodyFont, title, true);
		// 标签放在行背景右侧20处
		row.setLabelPosition(Assets.rowRegion.getRegionWidth() + 20, 45);
		add(row);
	}

	public int getId() {
		return id;
	}
}
