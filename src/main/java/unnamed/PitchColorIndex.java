package unnamed;

/**
 * Semitones counted from A: A=0, A#=1, B=2, C=3 ... G#=11. Octaves go up between G# and A, so
 * middle C (60) is semitone 3 of octave 4 and A of octave 4 is 57.
 */
public class PitchColorIndex {
	/** The semitone 0..11 of a MIDI note number, e.g. 60 gives 3 (C). */
	public static int indexOf(int note) {
		return (note + 3) % 12;
	}

	public static int noteNumber(int semitone, int octave) {
		return 9 + octave * 12 + semitone;
	}
}
