package com.stein.drumkit.midisheetmusic;

/** Note and rest durations, each with its length in sixteenths. */
public enum NoteDuration {
	Sixteenth(1), Eighth(2), DottedEighth(3), Quarter(4), DottedQuarter(6), Half(8), DottedHalf(12), Whole(16);

	public final int sixteenths;

	NoteDuration(int sixteenths) {
		this.sixteenths = sixteenths;
	}
}
