package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.NoteDuration;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

/** A rest of one duration. */
public class NoteChunk implements MusicSymbol {
	private int startTime;
	private NoteDuration duration;
	private int width;

	public NoteChunk(int startTime, NoteDuration duration) {
		this.startTime = startTime;
		this.duration = duration;
		width = getDefaultWidth();
	}

	public int getStartTime() {
		return startTime;
	}

	public NoteDuration getDuration() {
		return duration;
	}

	public int getDefaultWidth() {
		return 14;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getLeftOffset() {
		return Math.max(0, width - getDefaultWidth());
	}

	public int getPadding() {
		return 0;
	}

	/**
	 * Small marks: a whole rest hangs from the second line, a half rest sits on the middle line,
	 * shorter rests are a bar with one tick per flag (eighth one, sixteenth two).
	 */
	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
		int ls = context.lineSpace;
		float x = context.x + getLeftOffset() * context.spacing + 2;
		renderer.setColor(context.noteColor);
		switch (duration) {
		case Whole:
			renderer.rect(x, ytop + ls, 10, ls / 2f);
			break;
		case Half:
		case DottedHalf:
			renderer.rect(x, ytop + 1.5f * ls, 10, ls / 2f);
			break;
		default:
			renderer.rect(x + 3, ytop + ls, 2, 2 * ls);
			int flags = duration == NoteDuration.Sixteenth ? 2 : (duration == NoteDuration.Eighth
					|| duration == NoteDuration.DottedEighth) ? 1 : 0;
			for (int i = 0; i < flags; i++)
				renderer.rect(x, ytop + ls + i * ls / 2f, 5, 2);
			break;
		}
	}

	public String toString() {
		return "NoteChunk start=" + startTime + " duration=" + duration + " width=" + width;
	}
}
