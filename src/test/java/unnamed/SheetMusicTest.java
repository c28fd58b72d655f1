/*
 * Loads a one-track percussion MIDI song into SheetMusic and checks the drum counts, the symbols
 * of the single staff row, the clef ranges, the drawing of that row and the sheet's screen
 * placement. The sheet and row are built once in load() and shared by every test, so the drawing
 * test resets the static view settings it changes in a finally block. firstStaffLine stubs
 * Gdx.graphics with Mockito's doReturn, which works only if Gdx.graphics is a mock or spy.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.stein.drumkit.midisheetmusic.Clef;
import com.stein.drumkit.midisheetmusic.NoteDuration;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;

public class SheetMusicTest {
	static SheetMusic sheet;
	static StaffRow row;

	@BeforeClass
	public static void load() throws Exception {
		// Runs before the sheet is built, so the Gdx statics used by the sheet code and by the
		// stubbing below are in place.
		GdxTestSupport.start();
		sheet = new SheetMusic();
		sheet.loadMidi(new MidiFile(MidiFileTest.song(1), "song.mid"), null);
		ArrayList<StaffRow> staffs = sheet.staffs;
		// only the percussion track is kept
		assertEquals(1, staffs.size());
		row = staffs.get(0);
	}

	@Test
	public void loadMidiCountsDrumsAndBuildsTheRow() throws Exception {
		int[] keys = new int[3], counts = new int[3];
		for (int i = 0; i < 3; i++) {
			// Entries run from most to least hit: key 36 has 3 hits, 42 has 2 and 38 has 1.
			Map.Entry<Integer, Integer> e = (Map.Entry<Integer, Integer>) sheet.sortedCounts.get(i);
			keys[i] = e.getKey();
			counts[i] = e.getValue();
		}
		assertArrayEquals(new int[] { 36, 42, 38 }, keys);
		assertArrayEquals(new int[] { 3, 2, 1 }, counts);

		// a line at each measure up to the end of the song, whole rests in the empty measures 2
		// and 3, one group per start time with a hit per note
		ArrayList<Integer> ticks = new ArrayList<Integer>(), rests = new ArrayList<Integer>();
		ArrayList<NoteGroup> groups = new ArrayList<NoteGroup>();
		for (MusicSymbol s : row.symbols) {
			if (s instanceof TickMarker)
				ticks.add(s.getStartTime());
			else if (s instanceof NoteChunk) {
				assertEquals(NoteDuration.Whole, ((NoteChunk) s).getDuration());
				rests.add(s.getStartTime());
			} else if (s instanceof NoteGroup)
				groups.add((NoteGroup) s);
		}
		// The lines are 1920 ticks apart (0, 1920, 3840, 5760), one for each measure.
		assertEquals("[0, 1920, 3840, 5760]", ticks.toString());
		assertEquals("[1920, 3840]", rests.toString());
		assertEquals(4, groups.size());
		NoteHit[] hits = groups.get(2).getNoteHits();
		// The third group holds the two notes struck together at tick 960, ordered 36 then 42.
		assertEquals(960, groups.get(2).getStartTime());
		assertEquals(2, hits.length);
		assertEquals(36, hits[0].channel);
		assertEquals(42, hits[1].channel);
		assertEquals(Clef.Bass, groups.get(0).getClef());
	}

	@Test
	public void eachClefsLowestNoteIsBelowItsHighest() {
		// A negative distance from the lowest note to the highest is read as the lowest note lying
		// below the highest.
		for (Clef clef : new Clef[] { Clef.Treble, Clef.Bass })
			assertTrue(clef.toString(), StaffNote.lowestForClef(clef).distanceTo(StaffNote.highestForClef(clef)) < 0);
	}

	/** Records the colour and x of every note head drawn, and where each rect lands on the screen. */
	static class Recorder extends TestShapeRenderer {
		ArrayList<Color> colors = new ArrayList<Color>();
		ArrayList<Float> xs = new ArrayList<Float>();
		ArrayList<Vector3> rects = new ArrayList<Vector3>();

		@Override
		public void rect(float x, float y, float width, float height) {
			// The corner goes through the transform and projection matrices, so rects drawn at
			// different screen sizes land in the same normalized screen space.
			rects.add(new Vector3(x, y, 0).mul(getTransformMatrix()).prj(getProjectionMatrix()));
			super.rect(x, y, width, height);
		}

		@Override
		public void ellipse(float x, float y, float width, float height) {
			// Color is mutable, so a copy keeps later colour changes on the renderer out of the
			// record.
			colors.add(getColor().cpy());
			xs.add(x);
			super.ellipse(x, y, width, height);
		}
	}

	@Test
	public void drawShowsTheDisplayAreaShadesTheDueGroupAndReturnsThePulseX() throws Exception {
		// The old display bounds are saved here and put back in the finally block.
		int left = ViewConfig.displayAreaLeft, right = ViewConfig.displayAreaRight;
		ViewConfig.displayAreaLeft = 0;
		ViewConfig.displayAreaRight = 1;
		try {
			Recorder r = new Recorder();
			Color shade = new Color();
			// The expected shade is decoded from the ARGB8888 int in the options made for the same
			// song.
			Color.argb8888ToColor(shade, new com.stein.drumkit.midisheetmusic.MidiOptions(
					new MidiFile(MidiFileTest.song(1), "a.mid")).shade1Color);
			// at 1000 the group due since 960 (36+42) is shaded and the next one (36) is drawn
			for (MusicSymbol s : row.symbols)
				if (s instanceof NoteGroup && s.getStartTime() == 960)
					SheetMusicScreen.currentState = s;
			// The seventh argument, -1, is the x that comes back when the pulse falls outside the
			// row.
			int x960 = row.draw(r, null, null, 0xff000000, 1000, 990, -1, 0, null);
			assertEquals(3, r.colors.size());
			assertEquals(shade, r.colors.get(0));
			assertEquals(shade, r.colors.get(1));
			assertEquals(Color.BLACK, r.colors.get(2));
			// The first shaded head is drawn at or to the right of the returned pulse x.
			assertTrue(r.xs.get(0) >= x960);
			int x0 = row.draw(r, null, null, 0xff000000, 0, -10, -1, 0, null);
			assertTrue(x0 < x960);
			// wider note spacing moves the current pulse right
			sheet.adjustNoteSpacing(3);
			assertTrue(row.draw(r, null, null, 0xff000000, 960, 480, -1, 0, null) > x960);
			// a pulse outside the row leaves the x given
			assertEquals(-1, row.draw(r, null, null, 0xff000000, 9000, 8000, -1, 0, null));
		} finally {
			// The row is shared with the other tests, so the statics changed above go back to
			// their defaults.
			SheetMusicScreen.currentState = null;
			StaffRow.noteSpacingShift = 0;
			ViewConfig.displayAreaLeft = left;
			ViewConfig.displayAreaRight = right;
		}
	}

	/** Where the first staff line of a sheet opened at that screen size lands on the screen. */
	static Vector3 firstStaffLine(int width, int height) throws Exception {
		doReturn(width).when(Gdx.graphics).getWidth();
		doReturn(height).when(Gdx.graphics).getHeight();
		try {
			SheetMusic s = new SheetMusic();
			s.helper.stopRequested = true;
			s.loadMidi(new MidiFile(MidiFileTest.song(1), "song.mid"), null);
			Recorder r = new Recorder();
			// The private renderer is swapped for the recorder through reflection, so drawSheet's
			// rects are recorded.
			Field f = SheetMusic.class.getDeclaredField("renderer");
			f.setAccessible(true);
			f.set(s, r);
			s.drawSheet(0, -10, false);
			return r.rects.get(0);
		} finally {
			// Restores the 800 by 480 screen size the other tests run with.
			doReturn(800).when(Gdx.graphics).getWidth();
			doReturn(480).when(Gdx.graphics).getHeight();
		}
	}

	@Test
	public void theSheetKeepsItsPlaceAtAnyScreenSize() throws Exception {
		Vector3 line = firstStaffLine(800, 480);
		// Doubling both screen dimensions must move the first staff line by no more than 1e-4 in
		// screen space.
		assertTrue(line.toString(), line.epsilonEquals(firstStaffLine(1600, 960), 1e-4f));
	}
}
