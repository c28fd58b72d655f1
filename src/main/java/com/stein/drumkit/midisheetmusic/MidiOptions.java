package com.stein.drumkit.midisheetmusic;

import unnamed.MidiFile;

/**
 * How a MIDI file is shown: which tracks, colours, spacing, scrolling. The per-file part can be
 * read from a string of key=value pairs separated by ';' (see fromString).
 */
public class MidiOptions {
	public boolean enabled = true; // the sheet is shown
	public boolean[] tracks; // one per track of the file; false hides the track
	public boolean showAllTracks = false; // keep every track, not just the percussion one
	public boolean scrollVertical = false;
	public boolean showLyrics = true;
	public TimeSignature timeSignature; // null: the file's own
	public int noteSpacing = -1; // pixels between notes; -1: derived from the pitches
	public int margin = 0;
	public int pauseTime = 0; // pulses of silence added after the end
	public int noteColor = 0xff000000;
	public int labelColor = 0xff000000;
	public int shade1Color = 0xff2060e0; // highlight of the notes being played
	public int shade2Color = 0xff508050;

	public MidiOptions(MidiFile midiFile) {
		tracks = new boolean[midiFile.getTracks().size()];
		for (int i = 0; i < tracks.length; i++)
			tracks[i] = true;
	}

	private MidiOptions() {
	}

	/**
	 * Parses e.g. "tracks=1,0;noteSpacing=12;time=3/4/480/500000;showLyrics=false". Null for null
	 * or for a string that is not in this form; unknown keys are ignored.
	 */
	public static MidiOptions fromString(String s) {
		if (s == null)
			return null;
		MidiOptions options = new MidiOptions();
		try {
			for (String pair : s.split(";")) {
				if (pair.trim().length() == 0)
					continue;
				String[] kv = pair.split("=", 2);
				String key = kv[0].trim();
				String value = kv[1].trim();
				if (key.equals("tracks")) {
					String[] parts = value.split(",");
					options.tracks = new boolean[parts.length];
					for (int i = 0; i < parts.length; i++)
						options.tracks[i] = parts[i].trim().equals("1");
				} else if (key.equals("noteSpacing")) {
					options.noteSpacing = Integer.parseInt(value);
				} else if (key.equals("margin")) {
					options.margin = Integer.parseInt(value);
				} else if (key.equals("pauseTime")) {
					options.pauseTime = Integer.parseInt(value);
				} else if (key.equals("showLyrics")) {
					options.showLyrics = Boolean.parseBoolean(value);
				} else if (key.equals("showAllTracks")) {
					options.showAllTracks = Boolean.parseBoolean(value);
				} else if (key.equals("time")) {
					String[] t = value.split("/");
					options.timeSignature = new TimeSignature(Integer.parseInt(t[0]), Integer.parseInt(t[1]),
							Integer.parseInt(t[2]), Integer.parseInt(t[3]));
				}
			}
		} catch (RuntimeException e) {
			return null;
		}
		return options;
	}

	/** Takes over the per-file settings of the saved options; track choices only for the same track count. */
	public void merge(MidiOptions saved) {
		if (saved.tracks != null && tracks != null && saved.tracks.length == tracks.length)
			System.arraycopy(saved.tracks, 0, tracks, 0, tracks.length);
		noteSpacing = saved.noteSpacing;
		margin = saved.margin;
		pauseTime = saved.pauseTime;
		showLyrics = saved.showLyrics;
		showAllTracks = saved.showAllTracks;
		if (saved.timeSignature != null)
			timeSignature = saved.timeSignature;
	}
}
