package com.stein.drumkit.midisheetmusic;

/** A MIDI file that cannot be read; the message names the byte offset where reading failed. */
public class MidiFileException extends Exception {
	public MidiFileException(String message, int offset) {
		super(message + " at offset " + offset);
	}
}
