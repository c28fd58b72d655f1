package unnamed;

import com.stein.drumkit.midisheetmusic.Clef;

/** The horizontal room every note group gets besides its note heads. */
public class NoteSpacing {
	static final int BASE_SPACING = 12;
	private int spacing;

	public NoteSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Songs that use two notes on neighbouring staff steps (e.g. 36 and 38, C and D) may put their
	 * heads side by side, so they get a head width more.
	 */
	public static NoteSpacing fromPitches(PitchCollector pitches) {
		for (int n = 0; n < 127; n++) {
			if (!pitches.contains(n))
				continue;
			StaffNote a = NoteGroup.toStaffNote(n);
			for (int m = n + 1; m <= n + 2 && m < 128; m++) {
				if (pitches.contains(m) && Math.abs(NoteGroup.toStaffNote(m).distanceTo(a)) == 1)
					return new NoteSpacing(BASE_SPACING + NoteGroup.HEAD_WIDTH);
			}
		}
		return new NoteSpacing(BASE_SPACING);
	}

	public int getSpacing() {
		return spacing;
	}

	/** The staff start after the clef: one gap of the spacing plus what the clef glyph reaches past its width. */
	public StaffSegment[] getSegments(Clef clef) {
		return new StaffSegment[] { new StaffSegment(spacing + new ClefSymbol(clef, 0, false).getPadding()) };
	}
}
