package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/**
 * A symbol in a staff row: note group, rest, measure line, clef, time signature or blank. Widths
 * are in pixels before the row's horizontal stretch; draw puts the symbol at context.x with the
 * top staff line at ytop (y grows downward).
 */
public interface MusicSymbol {
	/** The pulse time at which the symbol starts. */
	int getStartTime();

	/** The width the symbol needs by itself. */
	int getDefaultWidth();

	int getWidth();

	void setWidth(int width);

	/** Pixels the symbol's drawing is shifted right within its width. */
	int getLeftOffset();

	/** Extra pixels the symbol's drawing reaches past its default width. */
	int getPadding();

	void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop);
}
