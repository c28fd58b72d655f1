package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.Clef;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/**
 * ClefSymbol is a treble or bass clef symbol, either in small size or
 * large size.
 */
public class ClefSymbol implements MusicSymbol {
	/**
	 * Both regions are shared by every ClefSymbol instance.
	 */
	public static TextureRegion trebleRegion;
	private static TextureRegion bassRegion;
	private Clef clef; /** Treble or Bass clef */
	private int startTime;
	private boolean small; /** True if it is a small clef symbol */
	private int width; /** The width in pixels */

	public ClefSymbol(Clef clef, int startTime, boolean small) {
		this.clef = clef;
		this.startTime = startTime;
		this.small = small;
		// Starts at the default, 20 pixels when small and 30 when large; setWidth may change it
		// later.
		width = getDefaultWidth();
	}

	public static void loadRegions(TextureAtlas atlas) {
		// Regions load only once. Later calls do nothing while both are set. A region missing from
		// the atlas stays null, so the next call tries again.
		if (trebleRegion == null || bassRegion == null) {
			trebleRegion = atlas.findRegion("treble");
			bassRegion = atlas.findRegion("bass");
		}
	}

	@Override
	public int getStartTime() {
		return startTime;
	}

	@Override
	public int getDefaultWidth() {
		return small ? 20 : 30;
	}

	/** Get the width in pixels */
	@Override
	public int getWidth() {
		return width;
	}

	/** Set the width in pixels */
	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getLeftOffset() {
		// Only the large treble clef is shifted right.
		if (clef == Clef.Treble && !small)
			return 16;
		else
			return 0;
	}

	@Override
	public int getPadding() {
		if (clef == Clef.Treble && !small)
			return 16;
		else if (clef == Clef.Treble && small)
			return 8;
		else
			return 0;
	}

	@Override
	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
	}

	@Override
	public String toString() {
		return String.format("ClefSymbol clef=%1$s small=%2$s width=%3$s", clef, small, width);
	}
}
