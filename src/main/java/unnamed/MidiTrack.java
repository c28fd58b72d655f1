package unnamed;

import java.util.ArrayList;

/** The notes of one track in start-time order, with its name, instrument and lyrics. */
public class MidiTrack {
	private int number;
	private String name = "";
	private String instrumentName = "";
	private ArrayList<MidiNote> notes = new ArrayList<MidiNote>();
	private ArrayList<RawLyric> lyrics; // null when the track has none

	public MidiTrack(int number) {
		this.number = number;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public ArrayList getNotes() {
		return notes;
	}

	public ArrayList getLyrics() {
		return lyrics;
	}

	void addLyric(RawLyric lyric) {
		if (lyrics == null)
			lyrics = new ArrayList<RawLyric>();
		lyrics.add(lyric);
	}

	public String toString() {
		return "MidiTrack " + number + " name=" + name + " instrument=" + instrumentName + " notes=" + notes.size();
	}
}
