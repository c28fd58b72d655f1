/*
 * Builds small MIDI files in memory with javax.sound.midi and checks what MidiFile reads back from
 * them: tracks, notes, lyrics, time signature, end time and title, for both the single-track and
 * the multi-track file format. It also checks that malformed data throws MidiFileException, and
 * that saved MidiOptions strings select which tracks getFilteredTracks returns.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

import com.stein.drumkit.midisheetmusic.MidiFileException;
import com.stein.drumkit.midisheetmusic.MidiOptions;

public class MidiFileTest {
	static void add(Track t, MidiMessage m, long tick) {
		t.add(new MidiEvent(m, tick));
	}

	static void note(Track t, int channel, int number, long start, long length) throws Exception {
		add(t, new ShortMessage(ShortMessage.NOTE_ON, channel, number, 100), start);
		// a note-on with velocity 0 ends the note
		add(t, new ShortMessage(ShortMessage.NOTE_ON, channel, number, 0), start + length);
	}

	/**
	 * 4/4, 480 pulses a quarter, 600000 us a quarter. Drums (channel 10) in the first measure:
	 * 36+42, 38, 36+42, 36 on the quarters; the melody's last note ends at 5760 (measure 3).
	 * With format 0 everything is in one track.
	 */
	static byte[] song(int format) throws Exception {
		// With format 0, all three references point at one track, since format 0 files hold a
		// single track.
		Sequence seq = new Sequence(Sequence.PPQ, 480);
		Track meta = seq.createTrack();
		Track drums = format == 0 ? meta : seq.createTrack();
		Track melody = format == 0 ? meta : seq.createTrack();
		// Meta type 0x51 is the standard tempo event and 0x58 the time signature, whose second
		// byte is the power of two of the denominator, so 2 gives the 4 checked later.
		add(meta, new MetaMessage(0x51, new byte[] { 0x09, 0x27, (byte) 0xc0 }, 3), 0);
		add(meta, new MetaMessage(0x58, new byte[] { 4, 2, 24, 8 }, 4), 0);
		// Type 0x03 names the track; the 0x05 event below is a lyric, the one that getLyrics
		// should return.
		add(drums, new MetaMessage(0x03, "Drums".getBytes(), 5), 0);
		// Each pair is a note number and a start pulse; every drum note lasts a quarter, 480
		// pulses.
		for (int[] n : new int[][] { { 36, 0 }, { 42, 0 }, { 38, 480 }, { 36, 960 }, { 42, 960 }, { 36, 1440 } })
			note(drums, 9, n[0], n[1], 480);
		add(melody, new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, 5, 0), 0);
		add(melody, new MetaMessage(0x05, "la".getBytes(), 2), 0);
		note(melody, 0, 60, 0, 1920);
		// Starts at 3840 and lasts 1920, so the song ends at 5760, the end of the third 1920-pulse
		// measure.
		note(melody, 0, 64, 3840, 1920);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MidiSystem.write(seq, format, out);
		return out.toByteArray();
	}

	static int[] numbers(MidiTrack track) {
		ArrayList<MidiNote> notes = track.getNotes();
		int[] result = new int[notes.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = notes.get(i).getNumber();
		return result;
	}

	@Test
	public void readsTracksNotesTimeSignatureAndEnd() throws Exception {
		for (int format : new int[] { 1, 0 }) {
			MidiFile file = new MidiFile(song(format), "/sd/My_Song.mid");
			// the meta-only track is dropped; channel 10 becomes the "Percussion" track
			ArrayList<MidiTrack> tracks = file.getTracks();
			// Two tracks in both formats: in format 1 the meta-only track yields none, and in
			// format 0 the single track must still split into a drum track and a melody track.
			assertEquals(2, tracks.size());
			MidiTrack drums = null, melody = null;
			for (MidiTrack t : tracks) {
				if (t.getInstrumentName().equals("Percussion"))
					drums = t;
				else
					melody = t;
			}
			assertArrayEquals(new int[] { 36, 42, 38, 36, 42, 36 }, numbers(drums));
			// The third drum note is the snare, spanning pulses 480 to 960.
			MidiNote snare = (MidiNote) drums.getNotes().get(2);
			assertEquals(480, snare.getStartTime());
			assertEquals(960, snare.getEndTime());
			assertArrayEquals(new int[] { 60, 64 }, numbers(melody));
			assertEquals(1, melody.getLyrics().size());
			assertEquals(4, file.getTimeSignature().getNumerator());
			assertEquals(4, file.getTimeSignature().getDenominator());
			assertEquals(480, file.getTimeSignature().getQuarter());
			assertEquals(600000, file.getTimeSignature().getTempo());
			assertEquals(5760, file.getEndTime());
			// The expected title drops the folder and the extension and turns the underscore into
			// a space.
			assertEquals("My Song", file.getTitle());
		}
	}

	@Test
	public void badHeaderAndTruncatedTrackThrow() throws Exception {
		byte[] good = song(1);
		byte[] badHeader = good.clone();
		// Changes the fourth byte of the MThd chunk id that opens every standard MIDI file.
		badHeader[3] = 'x';
		// Also a file cut six bytes short inside its last track, one cut to 10 bytes inside the
		// 14-byte header, and null; each must throw MidiFileException.
		byte[][] bad = { badHeader, Arrays.copyOf(good, good.length - 6), Arrays.copyOf(good, 10), null };
		for (byte[] data : bad) {
			try {
				new MidiFile(data, "bad.mid");
				fail();
			} catch (MidiFileException expected) {
			}
		}
	}

	@Test
	public void savedOptionsChooseTracksAndSpacing() throws Exception {
		MidiFile file = new MidiFile(song(1), "a.mid");
		assertNull(MidiOptions.fromString(null));
		MidiOptions options = new MidiOptions(file);
		// Two entries for the two tracks, so the first is hidden and the second shown; the note
		// spacing is set to 20.
		options.merge(MidiOptions.fromString("tracks=0,1;noteSpacing=20"));
		assertEquals(20, options.noteSpacing);
		ArrayList<MidiTrack> shown = file.getFilteredTracks(options);
		assertEquals(1, shown.size());
		assertEquals(file.getTracks().get(1), shown.get(0));
		// a choice saved for another track count is not taken
		options.merge(MidiOptions.fromString("tracks=0,0,0"));
		assertEquals(1, file.getFilteredTracks(options).size());
	}
}
