package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Builds the tables and buttons the screens lay out. Tables may fill their stage, so moving one
 * moves its centred content.
 */
public class WidgetFactory {

	public static Table createTable(boolean fillParent, Skin skin) {
		Table table = new Table(skin);
		table.setFillParent(fillParent);
		return table;
	}

	public static Table createTable(boolean fillParent, Drawable background) {
		Table table = new Table();
		table.setFillParent(fillParent);
		table.setBackground(background);
		return table;
	}

	public static Table createTopBar(boolean fillParent, Skin skin) {
		return createTable(fillParent, skin);
	}

	/** A button that is only its picture. */
	public static IconButton createIconButton(TextureRegion up, TextureRegion down) {
		return new IconButton(up, down, null, 0, 0);
	}

	/** A button with a background, an icon at iconX, iconY and room for a label. */
	public static IconButton createIconButton(TextureRegion up, TextureRegion down, TextureRegion icon,
			float iconX, float iconY) {
		return new IconButton(up, down, icon, iconX, iconY);
	}
}
