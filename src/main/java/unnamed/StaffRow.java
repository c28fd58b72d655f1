package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.Clef;
import com.stein.drumkit.midisheetmusic.MidiOptions;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

import java.util.ArrayList;

/**
 * One row of a track's staff: clef, staff start, then its symbols left to right. y grows
 * downward; the row's top is y = 0.
 */
public class StaffRow {
	static final int LINE_SPACE = 8;
	/** Steps of note spacing (each stretches rows by a tenth) and of staff line spacing (a pixel each). */
	public static int noteSpacingShift = 0;
	public static int staffSpacingShift = 0;

	ArrayList<MusicSymbol> symbols;
	private ArrayList<LyricEntry> lyrics;
	private MidiOptions options;
	private int track;
	private int tracks;
	private int startTime;
	private int endTime;
	private int staffStart; // width of clef and staff start
	private ClefSymbol clefSymbol;
	private int width; // unstretched
	private int aboveSteps = 0; // staff steps the notes reach above the top line
	private int belowSteps = 0; // and below the bottom line

	public StaffRow(ArrayList<MusicSymbol> symbols, NoteSpacing staffLayout, MidiOptions options, int track,
			int tracks) {
		this.symbols = symbols;
		this.options = options;
		this.track = track;
		this.tracks = tracks;
		staffStart = SheetMusic.getStaffWidth(staffLayout);
		Clef clef = Clef.Treble;
		for (MusicSymbol symbol : symbols) {
			if (symbol instanceof NoteGroup) {
				clef = ((NoteGroup) symbol).getClef();
				break;
			}
		}
		if (!symbols.isEmpty()) {
			startTime = symbols.get(0).getStartTime();
			endTime = symbols.get(symbols.size() - 1).getStartTime();
		}
		clefSymbol = new ClefSymbol(clef, startTime, false);
	}

	/** Sums the widths and finds how far the notes and stems reach above and below the staff. */
	public void finishLayout() {
		width = staffStart;
		for (MusicSymbol symbol : symbols) {
			width += symbol.getWidth();
			if (symbol instanceof NoteGroup) {
				NoteGroup group = (NoteGroup) symbol;
				aboveSteps = Math.max(aboveSteps, group.getHighestStep());
				belowSteps = Math.max(belowSteps, -8 - group.getLowestStep());
			}
		}
	}

	static int lineSpace() {
		return Math.max(3, LINE_SPACE + staffSpacingShift);
	}

	static float spacingFactor() {
		return Math.max(0.2f, 1f + noteSpacingShift / 10f);
	}

	private int topLine() {
		int ls = lineSpace();
		return ls + (aboveSteps + 1) * ls / 2;
	}

	public int getWidth() {
		return staffStart + (int) ((width - staffStart) * spacingFactor());
	}

	public int getHeight() {
		int ls = lineSpace();
		int lyricHeight = lyrics != null && !lyrics.isEmpty() ? 12 : 0;
		return topLine() + 4 * ls + (belowSteps + 1) * ls / 2 + ls + lyricHeight;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getTrack() {
		return track;
	}

	/** Keeps the lyrics of the track that fall within this row. */
	public void setLyrics(ArrayList lyricList) {
		lyrics = new ArrayList<LyricEntry>();
		for (LyricEntry lyric : (ArrayList<LyricEntry>) lyricList) {
			if (lyric.startTime >= startTime && lyric.startTime < endTime)
				lyrics.add(lyric);
		}
	}

	/**
	 * Draws the five staff lines, the clef and the symbols around the current position: the
	 * note groups at most ViewConfig.displayAreaLeft before and ViewConfig.displayAreaRight after
	 * the last group started at currentPulseTime, and the other symbols between them; symbols
	 * outside the clip (content pixels, which already hold the scroll offset) are skipped. Returns the x of the current pulse when it lies in this row,
	 * else the xpulse given.
	 */
	public int draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int noteColor,
			int currentPulseTime, int prevPulseTime, int xpulse, int scrollOffset, ClipRect clip) {
		if (context == null)
			context = new RenderContext();
		context.lineSpace = lineSpace();
		context.spacing = spacingFactor();
		Color.argb8888ToColor(context.noteColor, noteColor);
		Color.argb8888ToColor(context.shadeColor, options.shade1Color);
		int ytop = topLine();

		int current = -1; // index of the last group started
		int groups = 0;
		for (MusicSymbol symbol : symbols) {
			if (symbol instanceof NoteGroup) {
				if (symbol.getStartTime() <= currentPulseTime)
					current = groups;
				groups++;
			}
		}
		int first = current - ViewConfig.displayAreaLeft;
		int last = current + ViewConfig.displayAreaRight;
		boolean inRow = currentPulseTime >= startTime && currentPulseTime < endTime;

		renderer.begin(ShapeType.Filled);
		renderer.setColor(context.noteColor);
		float left = clip == null ? 0 : Math.max(0, clip.left);
		float right = clip == null ? getWidth() : Math.min(getWidth(), clip.right);
		for (int i = 0; i < 5 && right > left; i++)
			renderer.rect(left, ytop + i * context.lineSpace, right - left, 1);
		context.x = 0;
		clefSymbol.draw(renderer, stage, context, ytop);

		float x = staffStart;
		int group = 0;
		for (MusicSymbol symbol : symbols) {
			float w = symbol.getWidth() * context.spacing;
			boolean isGroup = symbol instanceof NoteGroup;
			boolean shown = isGroup ? group >= first && group <= last : group > first && group <= last;
			if (shown && (clip == null || (x <= clip.right && x + w >= clip.left))) {
				context.x = x;
				symbol.draw(renderer, stage, context, ytop);
			}
			if (inRow && symbol.getStartTime() <= currentPulseTime)
				xpulse = (int) (x + symbol.getLeftOffset() * context.spacing);
			if (isGroup)
				group++;
			x += w;
		}
		renderer.end();
		return xpulse;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("StaffRow track=" + track + "/" + tracks + " start=" + startTime
				+ " end=" + endTime + " width=" + width + "\n");
		for (MusicSymbol symbol : symbols)
			sb.append("  ").append(symbol).append('\n');
		return sb.append("End StaffRow\n").toString();
	}
}
