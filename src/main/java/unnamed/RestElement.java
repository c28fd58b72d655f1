/*
 * An invisible spacer whose draw paints nothing. The width given at construction is both its
 * default and its starting width, so a staff row can change it through setWidth while
 * getDefaultWidth keeps the original.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/** Blank room of a given width, which keeps the staffs of several tracks aligned. */
public class RestElement implements MusicSymbol {
	private int startTime;
	private int defaultWidth;
	private int width;

	public RestElement(int startTime, int width) {
		this.startTime = startTime;
		this.defaultWidth = width;
		this.width = width;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getLeftOffset() {
		// Stays 0 even after setWidth, since there is no drawing to shift.
		return 0;
	}

	public int getPadding() {
		return 0;
	}

	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
	}

	public String toString() {
		return "RestElement start=" + startTime + " width=" + width;
	}
}
