package unnamed;

import com.badlogic.gdx.graphics.Color;

/** What a staff row hands its symbols while drawing them. */
public class RenderContext {
	public float x; // left edge of the symbol being drawn
	public int lineSpace = StaffRow.LINE_SPACE; // pixels between two staff lines
	public float spacing = 1f; // horizontal stretch of the row
	public final Color noteColor = new Color(Color.BLACK);
	public final Color shadeColor = new Color(Color.BLUE);
}
