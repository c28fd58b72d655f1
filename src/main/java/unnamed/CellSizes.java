package unnamed;

import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * The toolkit's measures of a widget.
 */
class CellSizes {
	static final CellSizes instance = new CellSizes();

	float getMinHeight(Object widget) {
		return widget instanceof Layout ? ((Layout) widget).getMinHeight() : 0;
	}
}
