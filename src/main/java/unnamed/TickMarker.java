/*
 * A measure line on the staff. It keeps its pulse time and a width that starts at the default of 6
 * but can be replaced through setWidth, and it has no left offset or padding.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/** The line at the start of a measure. */
public class TickMarker implements MusicSymbol {
	private int startTime;
	private int width;

	public TickMarker(int startTime) {
		this.startTime = startTime;
		width = getDefaultWidth();
	}

	public int getStartTime() {
		return startTime;
	}

	public int getDefaultWidth() {
		return 6;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getLeftOffset() {
		return 0;
	}

	public int getPadding() {
		return 0;
	}

	/** A line from the top to the bottom staff line. */
	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
		renderer.setColor(context.noteColor);
		// It expects the caller to have begun the renderer, as StaffRow.draw does in filled mode.
		// The x + 2 puts the line inside the default width. Four line spaces reach from the top
		// staff line to the fifth, for example 32 pixels at a line space of 8.
		renderer.rect(context.x + 2, ytop, 1, context.lineSpace * 4);
	}

	public String toString() {
		return "TickMarker start=" + startTime + " width=" + width;
	}
}
