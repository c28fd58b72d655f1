/*
 * Parses a MIDI byte array chunk by chunk: the constructor checks the header, walks each track
 * chunk and hands its byte range to readTrack, which decodes delta times and events, pairs
 * note-ons with note-offs and appends the tracks it builds to the shared list. The tempo and time
 * signature fields are filled by whichever track meets them first, and become a TimeSignature only
 * after all chunks are read. endTime is taken last, from the finished notes.
 */
package unnamed;

import com.stein.drumkit.midisheetmusic.MidiFileException;
import com.stein.drumkit.midisheetmusic.MidiOptions;
import com.stein.drumkit.midisheetmusic.TimeSignature;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads a Standard MIDI File (format 0 or 1) into tracks of notes. Notes on MIDI channel 10 go to
 * a track of their own whose instrument name is "Percussion"; tracks without notes are dropped.
 * The first tempo and time signature found are the song's.
 */
public class MidiFile {
	private String fileName;
	private ArrayList<MidiTrack> tracks = new ArrayList<MidiTrack>();
	private TimeSignature timeSignature;
	private int endTime;

	// the first tempo / time signature found, -1 while none
	private int tempo = -1;
	private int numerator = -1;
	/**
	 * Kept as 4 when no time signature event is found.
	 */
	private int denominator = 4;

	public MidiFile(byte[] data, String fileName) throws MidiFileException {
		this.fileName = fileName;
		// A header needs 14 bytes: the "MThd" tag, a length of 6, then three 16-bit big-endian
		// fields for format, track count and division.
		if (data == null || data.length < 14 || !new String(data, 0, 4, StandardCharsets.US_ASCII).equals("MThd")
				|| readInt(data, 4) != 6) {
			throw new MidiFileException("Bad MIDI file header", 0);
		}
		int format = readShort(data, 8);
		int trackCount = readShort(data, 10);
		int quarter = readShort(data, 12);
		// A division with its top bit set counts SMPTE frames rather than pulses per quarter note,
		// and a zero division gives no pulse length, so both are refused along with format 2 and
		// above.
		if (format > 1 || (quarter & 0x8000) != 0 || quarter == 0) {
			throw new MidiFileException("Unsupported MIDI format", 8);
		}
		int offset = 14;
		for (int t = 0; t < trackCount; t++) {
			if (offset + 8 > data.length
					|| !new String(data, offset, 4, StandardCharsets.US_ASCII).equals("MTrk")) {
				throw new MidiFileException("Missing track chunk", offset);
			}
			// The chunk length is read as a signed int, so a length with the top bit set makes end
			// fall below the chunk body, which the check below catches along with overruns.
			int end = offset + 8 + readInt(data, offset + 4);
			if (end > data.length || end < offset + 8) {
				throw new MidiFileException("Truncated track", data.length);
			}
			readTrack(data, offset + 8, end, t);
			offset = end;
		}
		// Without those events, 4/4 at 500000 microseconds per quarter note (120 beats a minute)
		// is used.
		timeSignature = new TimeSignature(numerator > 0 ? numerator : 4, denominator, quarter,
				tempo > 0 ? tempo : 500000);
		// Runs after every track is read, since a note's end is only known once its note-off has
		// been matched.
		for (MidiTrack track : tracks) {
			for (MidiNote note : (ArrayList<MidiNote>) track.getNotes())
				endTime = Math.max(endTime, note.getEndTime());
		}
	}

	private static int readShort(byte[] d, int i) {
		return ((d[i] & 0xff) << 8) | (d[i + 1] & 0xff);
	}

	private static int readInt(byte[] d, int i) {
		return ((d[i] & 0xff) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
	}

	/** The byte at pos[0], advancing it; reading past the track's end throws. */
	private static int next(byte[] d, int[] pos, int end) throws MidiFileException {
		if (pos[0] >= end)
			throw new MidiFileException("Truncated track", pos[0]);
		return d[pos[0]++] & 0xff;
	}

	/**
	 * Reads a variable-length number: seven bits a byte, most significant first, a set top bit
	 * meaning another byte follows, at most four bytes; bytes 0x81 0x00 give (1 << 7) | 0 = 128.
	 */
	private static int readVarLen(byte[] d, int[] pos, int end) throws MidiFileException {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int b = next(d, pos, end);
			value = (value << 7) | (b & 0x7f);
			if (b < 0x80)
				break;
		}
		return value;
	}

	/**
	 * Each chunk yields up to two tracks sharing its number, and an empty one is not kept, so
	 * positions in tracks need not match chunk numbers. pos is a one-element array so next and
	 * readVarLen can advance the shared cursor.
	 */
	private void readTrack(byte[] d, int start, int end, int number) throws MidiFileException {
		MidiTrack track = new MidiTrack(number);
		MidiTrack percussion = new MidiTrack(number);
		percussion.setInstrumentName("Percussion");
		ArrayList<MidiNote> open = new ArrayList<MidiNote>();
		int[] pos = { start };
		int time = 0;
		int status = 0; // running status
		while (pos[0] < end) {
			// Every event starts with a delta time; time is the running total in pulses.
			time += readVarLen(d, pos, end);
			int b = next(d, pos, end);
			if (b == 0xff) { // meta event
				int type = next(d, pos, end);
				int len = readVarLen(d, pos, end);
				if (pos[0] + len > end)
					throw new MidiFileException("Truncated track", end);
				byte[] body = new byte[len];
				System.arraycopy(d, pos[0], body, 0, len);
				pos[0] += len;
				if (type == 0x03) {
					String name = new String(body, StandardCharsets.UTF_8);
					track.setName(name);
					percussion.setName(name);
				} else if (type == 0x05) {
					track.addLyric(new RawLyric(time, body));
				} else if (type == 0x51 && len >= 3 && tempo < 0) {
					tempo = ((body[0] & 0xff) << 16) | ((body[1] & 0xff) << 8) | (body[2] & 0xff);
				} else if (type == 0x58 && len >= 2 && numerator < 0) {
					numerator = body[0] & 0xff;
					// The denominator is stored as a power of two, so a stored 3 gives 1 << 3 = 8.
					denominator = 1 << (body[1] & 0xff);
				} else if (type == 0x2f) {
					break;
				}
				continue;
			}
			if (b == 0xf0 || b == 0xf7) { // system exclusive
				// Only the length is read; the system exclusive bytes themselves are skipped.
				pos[0] += readVarLen(d, pos, end);
				if (pos[0] > end)
					throw new MidiFileException("Truncated track", end);
				continue;
			}
			// Meta and system exclusive events leave status untouched, so running status carries
			// over them.
			if (b >= 0x80) {
				status = b;
			} else if (status >= 0x80) {
				pos[0]--; // running status: b was the first data byte
			} else {
				throw new MidiFileException("Data byte without status", pos[0] - 1);
			}
			int kind = status & 0xf0;
			int channel = status & 0x0f;
			if (kind == 0x80 || kind == 0x90) {
				int note = next(d, pos, end);
				int velocity = next(d, pos, end);
				// A note-on with velocity 0 counts as a note-off, as the MIDI standard allows.
				if (kind == 0x90 && velocity > 0) {
					MidiNote midiNote = new MidiNote(time, channel, note, 0);
					// The note starts with duration 0 and gets its length from closeNote or from
					// the end of the track. Channel 9 is MIDI channel 10 counted from zero, and
					// open holds the notes of both tracks.
					open.add(midiNote);
					((ArrayList<MidiNote>) (channel == 9 ? percussion : track).getNotes()).add(midiNote);
				} else {
					closeNote(open, channel, note, time);
				}
			} else if (kind == 0xc0) {
				track.setInstrumentName("Program " + next(d, pos, end));
			} else if (kind == 0xd0) {
				next(d, pos, end);
			} else { // 0xa0, 0xb0, 0xe0: two data bytes
				next(d, pos, end);
				next(d, pos, end);
			}
		}
		// notes still sounding end with the track
		while (!open.isEmpty())
			open.remove(0).noteOff(time);

		// The track with no notes is about to be dropped, so its lyrics move to the percussion
		// track, which keeps them only if it has notes.
		if (track.getNotes().isEmpty() && track.getLyrics() != null) {
			for (RawLyric lyric : (ArrayList<RawLyric>) track.getLyrics())
				percussion.addLyric(lyric);
		}
		for (MidiTrack t : new MidiTrack[] { track, percussion }) {
			if (!t.getNotes().isEmpty()) {
				// Sorted by start time, and by note number among notes that start together.
				Collections.sort((ArrayList<MidiNote>) t.getNotes(), new Comparator<MidiNote>() {
					public int compare(MidiNote a, MidiNote b) {
						return a.getStartTime() != b.getStartTime() ? a.getStartTime() - b.getStartTime()
								: a.getNumber() - b.getNumber();
					}
				});
				tracks.add(t);
			}
		}
	}

	/**
	 * Closes the first open note with the same channel and number; notes are added in time order,
	 * so this is the oldest one. A note-off with no match changes nothing.
	 */
	private static void closeNote(ArrayList<MidiNote> open, int channel, int number, int time) {
		for (int i = 0; i < open.size(); i++) {
			MidiNote n = open.get(i);
			if (n.getChannel() == channel && n.getNumber() == number) {
				n.noteOff(time);
				open.remove(i);
				return;
			}
		}
	}

	public ArrayList getTracks() {
		return tracks;
	}

	/** A new list of the tracks the options show (all when the options have no track choice for this file). */
	public ArrayList getFilteredTracks(MidiOptions options) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < tracks.size(); i++) {
			// options.tracks[i] is read only when the lengths match, so a choice list of another
			// size never indexes out of range.
			if (options.tracks == null || options.tracks.length != tracks.size() || options.tracks[i])
				result.add(tracks.get(i));
		}
		return result;
	}

	public TimeSignature getTimeSignature() {
		return timeSignature;
	}

	/** The time in pulses at which the last note ends. */
	public int getEndTime() {
		return endTime;
	}

	/** The file name without folders and ".mid", underscores read as spaces. */
	public String getTitle() {
		// Every ".mid" is removed, not only a trailing one; "songs/my_song.mid" gives "my song".
		return new File(fileName == null ? "" : fileName).getName().replace(".mid", "").replace("_", " ");
	}

	public String toString() {
		return "MidiFile " + fileName + " tracks=" + tracks.size() + " time=" + timeSignature;
	}
}
