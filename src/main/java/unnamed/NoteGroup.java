package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.Clef;
import com.stein.drumkit.midisheetmusic.NoteDuration;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;
import com.stein.drumkit.midisheetmusic.TimeSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The notes that start together (a chord), drawn as note heads on the staff of its clef with one
 * stem, unless the duration is a whole note. Staff steps are counted from the top staff line,
 * positive upward.
 */
public class NoteGroup implements MusicSymbol {
	static final int HEAD_WIDTH = 10;
	private static final int[] WHITE_STEP = { 0, 0, 1, 2, 2, 3, 3, 4, 5, 5, 6, 6 };

	/** The stem: its duration, its top in staff steps, and the beam it starts or ends under. */
	static class Stem {
		NoteDuration duration;
		int endStep;
		NoteGroup beamEnd; // set on the first group of a beam
		int beamWidth; // pixels from this stem to the beam's last stem
		boolean receiver; // a later group of a beam: no flag of its own
	}

	private MidiNote[] notes; // lowest first
	private int[] steps;
	private int startTime;
	private int endTime;
	private Clef clef;
	private int defaultWidth;
	private int width;
	private Stem stem;
	private SheetMusic sheet;

	public NoteGroup(ArrayList midinotes, NoteSpacing spacing, TimeSignature timeSignature, Clef clef,
			SheetMusic sheet) {
		ArrayList<MidiNote> sorted = new ArrayList<MidiNote>(midinotes);
		Collections.sort(sorted, new Comparator<MidiNote>() {
			public int compare(MidiNote a, MidiNote b) {
				return a.getNumber() - b.getNumber();
			}
		});
		notes = sorted.toArray(new MidiNote[sorted.size()]);
		this.clef = clef;
		this.sheet = sheet;
		startTime = notes[0].getStartTime();
		steps = new int[notes.length];
		StaffNote top = topLine(clef);
		boolean neighbours = false;
		for (int i = 0; i < notes.length; i++) {
			endTime = Math.max(endTime, notes[i].getEndTime());
			steps[i] = toStaffNote(notes[i].getNumber()).distanceTo(top);
			if (i > 0 && steps[i] - steps[i - 1] == 1)
				neighbours = true;
		}
		// heads on neighbouring steps sit side by side
		defaultWidth = HEAD_WIDTH * (neighbours ? 2 : 1) + spacing.getSpacing();
		width = defaultWidth;
		NoteDuration duration = timeSignature.getNoteDuration(endTime - startTime);
		if (duration != NoteDuration.Whole) {
			stem = new Stem();
			stem.duration = duration;
			stem.endStep = steps[steps.length - 1] + 7;
		}
	}

	/** The top line of the staff: F5 for the treble clef, A3 for the bass clef (A of octave 4 here). */
	static StaffNote topLine(Clef clef) {
		return clef == Clef.Treble ? new StaffNote(5, 5) : new StaffNote(0, 4);
	}

	/** The staff note a MIDI note is written on; sharps share the step of the note below. */
	static StaffNote toStaffNote(int number) {
		return new StaffNote(WHITE_STEP[PitchColorIndex.indexOf(number)], Math.floorDiv(number - 9, 12));
	}

	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public Clef getClef() {
		return clef;
	}

	public Stem getStem() {
		return stem;
	}

	/** The staff steps of the lowest and highest head, and of the stem's top. */
	int getLowestStep() {
		return steps[0];
	}

	int getHighestStep() {
		return stem != null ? Math.max(stem.endStep, steps[steps.length - 1]) : steps[steps.length - 1];
	}

	/** One hit per note; channel is the note number. */
	public NoteHit[] getNoteHits() {
		NoteHit[] hits = new NoteHit[notes.length];
		for (int i = 0; i < notes.length; i++)
			hits[i] = new NoteHit(notes[i].getNumber());
		return hits;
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
		return Math.max(0, width - defaultWidth);
	}

	public int getPadding() {
		return 0;
	}

	/**
	 * Whether the groups can share a beam: all eighths or all sixteenths with unbeamed stems on
	 * one clef, starting on a multiple of the beam's length within the measure, the beam's length
	 * dividing the measure. Without beamRests the groups must follow each other without gaps.
	 */
	public static boolean canCreateBeam(NoteGroup[] chords, TimeSignature timeSignature, boolean beamRests) {
		NoteGroup first = chords[0];
		if (first.stem == null)
			return false;
		NoteDuration duration = first.stem.duration;
		if (duration != NoteDuration.Eighth && duration != NoteDuration.Sixteenth)
			return false;
		int length = timeSignature.getQuarter() * duration.sixteenths / 4;
		int span = length * chords.length;
		int inMeasure = first.startTime % timeSignature.getMeasure();
		if (timeSignature.getMeasure() % span != 0 || inMeasure % span != 0)
			return false;
		for (int i = 0; i < chords.length; i++) {
			Stem s = chords[i].stem;
			if (s == null || s.duration != duration || s.beamEnd != null || s.receiver || chords[i].clef != first.clef)
				return false;
			int offset = chords[i].startTime - first.startTime;
			if (offset >= span || (!beamRests && offset != i * length))
				return false;
		}
		return true;
	}

	/** Joins the stems under one beam, beamWidth pixels long, at the height of the highest stem. */
	public static void createBeam(NoteGroup[] chords, int beamWidth) {
		int top = Integer.MIN_VALUE;
		for (NoteGroup c : chords)
			top = Math.max(top, c.stem.endStep);
		for (NoteGroup c : chords) {
			c.stem.endStep = top;
			c.stem.receiver = c != chords[0];
		}
		chords[0].stem.beamEnd = chords[chords.length - 1];
		chords[0].stem.beamWidth = beamWidth;
	}

	/**
	 * Heads as filled ovals in the highlight colour while the group is the one due (the screen's
	 * current state, which the pads score against), else in the sheet's colour for the pitch; the stem
	 * goes up from the lowest head, with flags, or the beam to the last group of its beam.
	 */
	public void draw(TestShapeRenderer renderer, Stage stage, RenderContext context, int ytop) {
		int ls = context.lineSpace;
		float half = ls / 2f;
		float x = context.x + getLeftOffset() * context.spacing;
		boolean shaded = SheetMusicScreen.currentState == this;
		Color color = new Color();
		boolean shifted = false;
		for (int i = 0; i < notes.length; i++) {
			// the upper of two neighbouring heads moves right of the stem
			shifted = i > 0 && steps[i] - steps[i - 1] == 1 && !shifted;
			if (shaded)
				color.set(context.shadeColor);
			else if (sheet != null)
				Color.argb8888ToColor(color, sheet.getColor(notes[i].getNumber()));
			else
				color.set(context.noteColor);
			renderer.setColor(color);
			float y = ytop - steps[i] * half;
			renderer.ellipse(x + (shifted ? HEAD_WIDTH : 0), y - half, HEAD_WIDTH, ls);
		}
		if (stem == null)
			return;
		renderer.setColor(shaded ? context.shadeColor : context.noteColor);
		float stemX = x + HEAD_WIDTH - 1;
		float bottom = ytop - steps[0] * half;
		float top = ytop - stem.endStep * half;
		renderer.rect(stemX, top, 1, bottom - top);
		int bars = stem.duration == NoteDuration.Sixteenth ? 2
				: (stem.duration == NoteDuration.Eighth || stem.duration == NoteDuration.DottedEighth) ? 1 : 0;
		if (stem.beamEnd != null)
			renderer.setColor(context.noteColor);
		for (int i = 0; i < bars; i++) {
			if (stem.beamEnd != null)
				renderer.rect(stemX, top + i * ls * 0.75f, stem.beamWidth * context.spacing + 1, half);
			else if (!stem.receiver)
				renderer.rectLine(stemX, top + i * ls * 0.75f, stemX + 6, top + i * ls * 0.75f + ls * 1.5f, 1.5f);
		}
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("NoteGroup start=" + startTime + " end=" + endTime + " clef=" + clef
				+ " width=" + width + " notes=");
		for (MidiNote n : notes)
			sb.append(n.getNumber()).append(' ');
		return sb.toString();
	}
}
