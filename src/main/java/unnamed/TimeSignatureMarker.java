package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/** The time signature at the start of the music: numerator over denominator, drawn with digit regions. */
public class TimeSignatureMarker implements MusicSymbol {
	/** Regions "time0".."time9" of the atlas, shared by every marker. */
	static TextureRegion[] digits;
	private int numerator;
	private int denominator;
	private int width;

	public TimeSignatureMarker(int numerator, int denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
		width = getDefaultWidth();
	}

	public static void loadRegions(TextureAtlas atlas) {
		digits = new TextureRegion[10];
		for (int i = 0; i < 10; i++)
			digits[i] = atlas.findRegion("time" + i);
	}

	public int getStartTime() {
		return 0;
	}

	public int getDefaultWidth() {
		return 20;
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

	/** The numerator fills the upper half of the staff, the denominator the lower half. */
	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
		if (stage == null || digits == null)
			return;
		int h = context.lineSpace * 2;
		ShapeType type = renderer.getCurrentType();
		renderer.end();
		Batch batch = stage.getBatch();
		Matrix4 saved = batch.getTransformMatrix().cpy();
		batch.setProjectionMatrix(renderer.getProjectionMatrix());
		batch.setTransformMatrix(renderer.getTransformMatrix());
		batch.begin();
		drawNumber(batch, numerator, context.x, ytop, h);
		drawNumber(batch, denominator, context.x, ytop + h, h);
		batch.end();
		batch.setTransformMatrix(saved);
		renderer.begin(type);
	}

	private static void drawNumber(Batch batch, int number, float x, float y, int h) {
		String text = String.valueOf(number);
		float w = h * 0.6f;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion region = digits[text.charAt(i) - '0'];
			// y grows downward here, so the region is drawn with a negative height to stay upright
			if (region != null)
				batch.draw(region, x + i * w, y + h, w, -h);
		}
	}

	public String toString() {
		return "TimeSignatureMarker " + numerator + "/" + denominator + " width=" + width;
	}
}
