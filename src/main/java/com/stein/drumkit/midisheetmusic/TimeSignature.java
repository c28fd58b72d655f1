package com.stein.drumkit.midisheetmusic;

/**
 * Time signature of a song: numerator/denominator, pulses per quarter note and the tempo in
 * microseconds per quarter note.
 */
public class TimeSignature {
	private int numerator;
	private int denominator;
	private int quarter;
	private int measure;
	private int tempo;

	public TimeSignature(int numerator, int denominator, int quarter, int tempo) {
		this.numerator = numerator;
		this.denominator = denominator;
		this.quarter = quarter;
		this.tempo = tempo;
		// 4/4 with 480 pulses per quarter gives 1920; 6/8 gives 1440.
		measure = numerator * quarter * 4 / denominator;
	}

	public int getNumerator() {
		return numerator;
	}

	public int getDenominator() {
		return denominator;
	}

	/** Pulses per quarter note. */
	public int getQuarter() {
		return quarter;
	}

	/** Pulses per measure. */
	public int getMeasure() {
		return measure;
	}

	/** Microseconds per quarter note. */
	public int getTempo() {
		return tempo;
	}

	/**
	 * The longest duration that fits into the given pulses, counted in whole sixteenths (rounded);
	 * anything shorter than a sixteenth is a sixteenth. With quarter = 480: 480 is a quarter, 720
	 * a dotted quarter, 600 (five sixteenths) a quarter.
	 */
	public NoteDuration getNoteDuration(int pulses) {
		int sixteenths = (pulses * 4 + quarter / 2) / quarter;
		NoteDuration result = NoteDuration.Sixteenth;
		for (NoteDuration d : NoteDuration.values()) {
			if (d.sixteenths <= sixteenths)
				result = d;
		}
		return result;
	}

	public String toString() {
		return numerator + "/" + denominator + " quarter=" + quarter + " tempo=" + tempo;
	}
}
