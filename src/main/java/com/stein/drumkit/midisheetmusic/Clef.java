package com.stein.drumkit.midisheetmusic;

/** The clef of a staff. */
public enum Clef {
	Treble, Bass
}
