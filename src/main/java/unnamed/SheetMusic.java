package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.stein.drumkit.midisheetmusic.Clef;
import com.stein.drumkit.midisheetmusic.MidiOptions;
import com.stein.drumkit.midisheetmusic.NoteDuration;
import com.stein.drumkit.midisheetmusic.TestShapeRenderer;
import com.stein.drumkit.midisheetmusic.TimeSignature;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @class SheetMusic
 *        The SheetMusic class lays out and draws the sheet music for a given
 *        MIDI file.
 * 
 *        Call loadMidi(...) to build the staffs, then render() to draw them.
 */
public class SheetMusic {
	/**
	 * Both view sizes are overwritten by setSize; these are only the values before the first call.
	 */
	private int viewWidth = (int) defaultWidth;
	private int viewHeight = (int) (defaultHeight / 2f);
	boolean vertical; // Show the sheet music vertically

	private int marginSetting;

	// Set of possible note colors (for highlighting)
	private int[] staffColors;
	private int noteColor;
	private int labelColor;

	// Parser state
	private int trackCount; // number of tracks

	private boolean needsRedraw;
	private Rectangle bounds;
	TaskQueue scrollListener;
	private TestShapeRenderer renderer;

	public ArrayList sortedCounts;
	private ViewLayout callback;
	private int contentWidth; // Width of the content, in pixels
	float horizontalVelocity;
	private int contentHeight; // Height of the content, in pixels
	float verticalVelocity;
	private float zoom;
	long frameDelay = 10;
	long lastUpdateTime = System.currentTimeMillis();

	int lastPulseTime = 0;
	int lastPrevPulseTime = -10;
	int verticalOffset = 200;
	int savedScrollX;
	int savedOriginX;
	int savedScrollY;
	int savedOriginY;
	ArrayList staffs;
	private NoteSpacing staffLayout; // Layout of notes in staffs
	private String title;
	Runnable scrollTask = new SheetScrollAnimator(this);
	ClipRect clipRect;

	Stage stage;

	public Stage getStage() {
		return stage;
	}

	int scrollX;
	int scrollY;
	private int originX;
	private int originY;
	private int screenWidth;
	private int screenHeight;
	private int staffSpacing = 0;
	TaskThread helper;

	public static float defaultWidth = 480;
	public static float defaultHeight = 800;
	public static boolean filterPercussion = true;
	public static boolean playDrumKitSound = false;
	public static boolean groupTracks = true;
	public static boolean logEnabled = true;
	public static String logPrefix = "t-----------";

	public SheetMusic() {
		stage = SheetMusicScreen.rootStage;

		scrollX = scrollY = 0;
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		staffSpacing = ViewLayout.forScreen(screenWidth, screenHeight).staffSpacing;

		helper = new TaskThread();
	}

	/** Sort the map entries by descending value and print them. */
	ArrayList sortEntriesByValue(Map map) {
		// Returns a new sorted list of the entries and prints each as key::::value; the map itself
		// is left unchanged.
		ArrayList entries = new ArrayList(map.entrySet());
		Collections.sort(entries, new EntryValueComparator(this));
		for (Map.Entry entry : (ArrayList<Map.Entry>) entries) {
			System.out.println(entry.getKey() + "::::" + entry.getValue());
		}
		return entries;
	}

	public void loadMidi(MidiFile midiFile, MidiOptions options) {
		ArrayList tracks;

		if (options == null) {
			options = new MidiOptions(midiFile);
		}
		zoom = 1.0f;

		ArrayList lyrics = null;
		title = midiFile.getTitle();

		setColors(null, options.noteColor, options.labelColor);
		if (logEnabled) {
			Gdx.app.log("", logPrefix + "file.getTracks().size()="
					+ midiFile.getTracks().size());
		}
		tracks = midiFile.getFilteredTracks(options);

		// keep only the percussion track
		if (groupTracks && filterPercussion && (!options.showAllTracks)) {
			// If several tracks are named "Percussion", the last one wins. If none is, the counts
			// stay empty and the track list is left as filtered.
			MidiTrack percussionTrack = null;
			for (int i = 0; i < tracks.size(); i++) {
				String instrumentName = ((MidiTrack) tracks.get(i)).getInstrumentName();
				if (logEnabled) {
					Gdx.app.log("", logPrefix + "instrumentName="
							+ instrumentName);
				}

				if (instrumentName.equals("Percussion")) {
					percussionTrack = (MidiTrack) tracks.get(i);
				}
			}

			ArrayList percussionNotes = percussionTrack != null ? percussionTrack.getNotes() : new ArrayList();

			// count the notes of each note number
			Map count = new HashMap();
			// Counts notes per note number, e.g. notes 36, 38, 36 give {36=2, 38=1}.
			for (int i = 0; i < percussionNotes.size(); i++) {
				int number = ((MidiNote) percussionNotes.get(i)).getNumber();
				Integer noteCount = (Integer) count.get(number);
				count.put(number, noteCount == null ? 1 : noteCount + 1);
			}

			if (logEnabled) {
				Gdx.app.log("", logPrefix + "test count=" + count);
			}

			// sortedCounts is ordered by descending count.
			sortedCounts = sortEntriesByValue(count);

			if (percussionTrack != null) {
				tracks.clear();
				tracks.add(percussionTrack);
			}
		}

		vertical = options.scrollVertical;
		marginSetting = options.margin;

		TimeSignature time = midiFile.getTimeSignature();
		// A time signature in the options overrides the file's own.
		if (options.timeSignature != null) {
			time = options.timeSignature;
		}
		// A noteSpacing of -1 means the spacing is derived from the pitches of all remaining
		// tracks.
		if (options.noteSpacing == -1) {
			staffLayout = createStaffLayout(tracks);
		} else {
			staffLayout = new NoteSpacing(options.noteSpacing);
		}

		trackCount = tracks.size();
		if (logEnabled) {
			Gdx.app.log("", logPrefix + "tracks.size()=" + trackCount);
		}

		int lastTick = midiFile.getEndTime();
		// Extending the end by the pause makes addBarLines keep emitting measure ticks through the
		// pause.
		lastTick += options.pauseTime; // add pause

		// Create the symbols for each staff
		ArrayList allmusic = new ArrayList(trackCount);

		for (int track = 0; track < trackCount; track++) {
			MidiTrack midiTrack = (MidiTrack) tracks.get(track);
			ClefAssigner clefAssigner = new ClefAssigner(midiTrack.getNotes(),
					time.getMeasure());

			ArrayList chords = groupNotesIntoChunks(midiTrack.getNotes(), staffLayout,
					time, clefAssigner);

			allmusic.add(buildEvents(chords, clefAssigner, time, lastTick));
		}

		// Get the lyrics to display underneath the notes
		if (!groupTracks && options.showLyrics) {
			lyrics = buildLyrics(tracks);
		}

		// Vertically align the music notes
		layoutNotePositions(allmusic, new NotePositioner(allmusic, lyrics));

		staffs = interleaveStaffs(allmusic, staffLayout, options, time.getMeasure());

		beamNotes(allmusic, time);

		// assign lyrics in list to staffs
		if (lyrics != null) {
			assignLyrics(staffs, lyrics);
		}

		for (StaffRow s : (ArrayList<StaffRow>) staffs) {
			s.finishLayout();
		}
		zoom = 1.0f;
		// When a renderer already exists, setSize only requests a redraw, so zoom stays at the 1.0
		// set above.
		setSize((int) defaultHeight, (int) defaultWidth);
	}

	/**
	 * Width is the widest row plus 2, height the sum of row heights plus 4. For example, rows 300
	 * and 500 wide, each 100 high, give 502 by 204.
	 */
	private void computeContentSize() {
		contentWidth = 0;
		contentHeight = 0;
		for (StaffRow row : (ArrayList<StaffRow>) staffs) {
			contentWidth = Math.max(contentWidth, row.getWidth());
			contentHeight += row.getHeight();
		}
		contentWidth += 2;
		contentHeight += 4;
	}

	/**
	 * Set the width/height and compute the zoom.
	 * 
	 * @param w
	 * @param h
	 */
	protected void setSize(int w, int h) {
		viewWidth = w;
		viewHeight = h;
		// Only the first call, before a renderer exists, computes content size and zoom. Later
		// calls just store the size and redraw.
		if (renderer != null) {
			this.requestRedraw();
		} else {
			computeContentSize();
			if (vertical) {
				// Vertical zoom fits 800 pixels of staff into the width, e.g. w = 482 gives 0.6.
				zoom = (float) ((w - 2) * 1.0 / 800);
			} else {
				// Horizontal zoom fits the content height into the view, clamped to 0.75..1.1. For
				// example, h = 400, staffSpacing 0 and contentHeight 204 give 1.96, clamped to
				// 1.1.
				zoom = (float) ((h + staffSpacing) * 1.0 / contentHeight);

				if (zoom < .75) {
					zoom = .75f;
				}
				if (zoom > 1.1) {
					zoom = 1.1f;
				}
			}

			if (renderer == null) {
				initRenderer();
			}
			this.requestRedraw();
		}
	}

	private NoteSpacing createStaffLayout(ArrayList tracks) {
		// Collect the note numbers of all tracks
		PitchCollector notecoll = new PitchCollector();
		for (Iterator iterator = tracks.iterator(); iterator.hasNext();) {
			ArrayList notes = ((MidiTrack) iterator.next()).getNotes();
			for (Iterator iterator1 = notes.iterator(); iterator1.hasNext();) {
				MidiNote note = (MidiNote) iterator1.next();
				notecoll.add(note.getNumber());
			}
		}
		return NoteSpacing.fromPitches(notecoll);
	}

	/**
	 * Group midi notes into NoteGroups. Consecutive notes with the same start
	 * time form one group, which uses the clef for that start time.
	 */
	private ArrayList groupNotesIntoChunks(ArrayList midinotes,
			NoteSpacing spacing, TimeSignature timeSignature,
			ClefAssigner clefAssigner) {
		ArrayList notegroups = new ArrayList(); /* The groups to return */
		ArrayList notes_with_same_start = new ArrayList(12);
		int i = 0;
		int len = midinotes.size();
		// Expects midinotes in start-time order; only adjacent notes with equal start times share
		// a group. Starts 0, 0, 480, 960, 960 give three groups. One list is cleared and refilled
		// for every group.
		while (i < len) {

			int startTime = ((MidiNote) midinotes.get(i)).getStartTime();

			Clef clef = clefAssigner.getClef(startTime);

			notes_with_same_start.clear();
			notes_with_same_start.add(midinotes.get(i));

			for (i++; i < len
					&& ((MidiNote) midinotes.get(i)).getStartTime() == startTime; i++) {
				notes_with_same_start.add(midinotes.get(i));
			}

			notegroups.add(new NoteGroup(notes_with_same_start,
					spacing, timeSignature, clef, this));
		}
		return notegroups;

	}

	/**
	 * Create the list of symbols for a single staff: bar ticks, rests and clef
	 * changes around the given note groups.
	 */
	private ArrayList buildEvents(ArrayList chords, ClefAssigner clefAssigner,
			TimeSignature timeSignature, int lastStartTime) {
		// Order matters. Ticks come first so addRests fills gaps up to each measure line. Clefs
		// come last so each change can be placed just before its tick.
		ArrayList withTicks = addBarLines(chords, timeSignature,
				lastStartTime);

		ArrayList withRests = addRests(withTicks, timeSignature);

		return insertClefChanges(withRests, clefAssigner,
				timeSignature);
	}

	private ArrayList addBarLines(ArrayList chords,
			TimeSignature timeSignature, int lastStartTime) {
		ArrayList symbols = new ArrayList();
		symbols.add(new TimeSignatureMarker(timeSignature.getNumerator(),
				timeSignature.getDenominator()));

		// Merges one tick per measure with the chords by time. A tick whose time equals a chord's
		// start is placed before that chord. The list always begins with the time signature marker
		// and ends with a tick at or past lastStartTime.
		int chordIdx = 0;
		int prevTime = 0;
		while (chordIdx < chords.size()) {
			if (prevTime <= ((NoteGroup) chords.get(chordIdx)).getStartTime()) {
				symbols.add(new TickMarker(prevTime));
				prevTime += timeSignature.getMeasure();
			} else {
				symbols.add(chords.get(chordIdx));
				chordIdx++;
			}
		}
		while (prevTime < lastStartTime) {
			symbols.add(new TickMarker(prevTime));
			prevTime += timeSignature.getMeasure();
		}
		symbols.add(new TickMarker(prevTime));
		return symbols;
	}

	/** Add rest symbols between the chords */
	private ArrayList addRests(ArrayList withTicks,
			TimeSignature timeSignature) {
		ArrayList rests = new ArrayList(withTicks.size());

		// prevTime is the latest end of anything placed so far. A chord that overlaps the next
		// symbol gives a negative gap, and no rests.
		int prevTime = 0;
		for (Iterator iterator = withTicks.iterator(); iterator.hasNext();) {
			MusicSymbol symbol = (MusicSymbol) iterator.next();
			int start = symbol.getStartTime();

			NoteChunk[] chunks = splitNoteDuration(timeSignature, prevTime,
					start);
			if (chunks != null) {
				for (NoteChunk chunk : chunks) {
					rests.add(chunk);
				}
			}
			rests.add(symbol);
			if (symbol instanceof NoteGroup) {
				NoteGroup group = (NoteGroup) symbol;
				prevTime = Math.max(group.getEndTime(), prevTime);
			} else {
				prevTime = Math.max(start, prevTime);
			}
		}
		return rests;
	}

	/**
	 * Given a range of time (starttime to endtime) that has no chord, return
	 * the rest symbols that fill it, or null if the duration has none.
	 */
	private NoteChunk[] splitNoteDuration(TimeSignature timeSignature,
			int startTime, int endTime) {
		// Returns null for a negative range or for any duration not listed below, leaving that gap
		// without rests.
		NoteChunk[] rests = null;

		if ((endTime - startTime) < 0) {
			return rests;
		}

		NoteDuration duration0 = timeSignature.getNoteDuration(endTime - startTime);
		switch (duration0) {
		case Whole:
		case Half:
		case Quarter:
		case Eighth:
			rests = new NoteChunk[] { new NoteChunk(startTime, duration0) };
			break;

		// Dotted lengths become two rests. A dotted quarter at 0 with quarter = 480 gives a
		// quarter at 0 and an eighth at 480.
		case DottedEighth:
			rests = new NoteChunk[] { new NoteChunk(startTime,
					NoteDuration.Eighth),
					new NoteChunk(startTime + (timeSignature.getQuarter() / 2),
							NoteDuration.Sixteenth) };
			break;
		case DottedQuarter:
			rests = new NoteChunk[] { new NoteChunk(startTime,
					NoteDuration.Quarter),
					new NoteChunk(startTime + timeSignature.getQuarter(),
							NoteDuration.Eighth) };
			break;

		case DottedHalf:
			rests = new NoteChunk[] { new NoteChunk(startTime, NoteDuration.Half),
					new NoteChunk(startTime + (timeSignature.getQuarter() * 2),
							NoteDuration.Quarter) };
			break;
		default:
			break;
		}
		return rests;
	}

	/**
	 * Insert a clef symbol before each tick marker at which the clef changes.
	 */
	private ArrayList insertClefChanges(ArrayList withRests, ClefAssigner clefAssigner, TimeSignature timeSignature) {

		ArrayList withClefs = new ArrayList(withRests.size());

		/* Keep track of the "current" clef */
		Clef currentClef = clefAssigner.getClef(0);

		for (Iterator iterator = withRests.iterator(); iterator.hasNext();) {
			MusicSymbol symbol = (MusicSymbol) iterator.next();
			if (symbol instanceof TickMarker) {
				Clef clef = clefAssigner.getClef(symbol.getStartTime());
				if (clef != currentClef) {
					// The clef symbol is timed one pulse before the tick it precedes.
					withClefs.add(new ClefSymbol(clef, symbol.getStartTime() - 1, true));
				}
				currentClef = clef;
			}
			withClefs.add(symbol);
		}

		return withClefs;
	}

	/**
	 * Align the symbols of every staff to the positioner's start times,
	 * inserting empty rests where a staff has no symbol at a start time, and
	 * set the width of each symbol from its aligned position.
	 */
	private void layoutNotePositions(ArrayList staffs, NotePositioner positioner) {
		for (int track = 0; track < staffs.size(); track++) {
			ArrayList symbols = (ArrayList) staffs.get(track);
			ArrayList copy = new ArrayList();

			// For each of the positioner's start times: first copy ticks at or before it, then
			// every symbol at exactly that time. If the staff has none there, a zero-width rest is
			// added, so every staff has a symbol at every start time.
			int[] startTimes = positioner.getStartTimes();
			int i = 0;
			for (int startTime : startTimes) {
				while (i < symbols.size()
						&& symbols.get(i) instanceof TickMarker
						&& ((MusicSymbol) symbols.get(i)).getStartTime() <= startTime) {
					copy.add(symbols.get(i));
					i++;
				}
				if (i < symbols.size()
						&& ((MusicSymbol) symbols.get(i)).getStartTime() == startTime) {
					while (i < symbols.size()
							&& ((MusicSymbol) symbols.get(i)).getStartTime() == startTime) {
						copy.add(symbols.get(i));
						i++;
					}
				} else {
					copy.add(new RestElement(startTime, 0));
				}
			}

			// Ticks keep their width. The first symbol at each start time gets the positioner's
			// offset added to its own width. Other symbols at that time are left as they are.
			for (i = 0; i < copy.size();) {
				if (copy.get(i) instanceof TickMarker) {
					i++;
				} else {
					int startTime = ((MusicSymbol) copy.get(i)).getStartTime();

					int pos = positioner.getPosition(track, startTime);
					pos += ((MusicSymbol) copy.get(i)).getWidth();

					((MusicSymbol) copy.get(i)).setWidth(pos);

					while (i < copy.size()
							&& ((MusicSymbol) copy.get(i)).getStartTime() == startTime)
						i++;
				}
			}
			staffs.set(track, copy);
		}
	}

	/**
	 * Beam consecutive note groups. Groups of 6 are tried first for 3/4, 6/8
	 * and 6/4 time, then groups of 3, 4 and 2.
	 */
	private static void beamNotes(ArrayList allmusic, TimeSignature timeSignature) {
		// Passes run from larger groups to smaller, each over the result of the one before. Groups
		// of 6 are tried only in 3/4, 6/8 and 6/4. Rests are allowed in beams in every pass but
		// the last.
		if ((timeSignature.getNumerator() == 3 && timeSignature.getDenominator() == 4)
				|| (timeSignature.getNumerator() == 6 && timeSignature.getDenominator() == 8)
				|| (timeSignature.getNumerator() == 6 && timeSignature.getDenominator() == 4))
			beamGroups(allmusic, timeSignature, 6, true);
		beamGroups(allmusic, timeSignature, 3, true);
		beamGroups(allmusic, timeSignature, 4, true);
		beamGroups(allmusic, timeSignature, 2, true);
		beamGroups(allmusic, timeSignature, 2, false);
	}

	/**
	 * Beam every group of groupSize consecutive note groups in each staff
	 * that can be beamed.
	 */
	private static void beamGroups(ArrayList staffs, TimeSignature ts, int groupSize, boolean beamRests) {
		int indexes[] = new int[groupSize];
		NoteGroup chords[] = new NoteGroup[groupSize];

		for (ArrayList symbols : (ArrayList<ArrayList>) staffs) {
			int startIndex = 0;
			while (true) {
				IntRef horizDistance = new IntRef();
				horizDistance.value = 0;
				if (!scanBeams(symbols, ts, startIndex, indexes, horizDistance)) {
					break;
				}
				for (int i = 0; i < groupSize; i++) {
					chords[i] = (NoteGroup) symbols.get(indexes[i]);
				}

				if (NoteGroup.canCreateBeam(chords, ts, beamRests)) {
					NoteGroup.createBeam(chords, horizDistance.value);
					// After a beam, the search resumes past its last group. Otherwise it moves one
					// past the first group, so overlapping windows are tried.
					startIndex = indexes[groupSize - 1] + 1;
					continue;
				}
				startIndex = indexes[0] + 1;
			}
		}
	}

	/**
	 * Find the next indexes.length consecutive note groups, starting at a
	 * group that has a stem, separated only by rests.
	 * 
	 * @param symbols
	 *            The symbols of one staff.
	 * @param timeSignature
	 *            The time signature.
	 * @param startIndex
	 *            The index within symbols to start searching.
	 * @param indexes
	 *            The output list of indexes of the found groups; the first
	 *            one is -1 if the end of the symbols was reached.
	 * @param horizDistance
	 *            The output summed width of the skipped rests and the
	 *            following groups.
	 * @return True if a match was found, or false otherwise.
	 */
	private static boolean scanBeams(ArrayList symbols, TimeSignature timeSignature, int startIndex, int[] indexes, IntRef horizDistance) {
		int numChords = indexes.length;
		while (true) {
			horizDistance.value = 0;

			// Skip to the next note group that has a stem
			while (startIndex < symbols.size() - numChords
					&& (!(symbols.get(startIndex) instanceof NoteGroup)
							|| ((NoteGroup) symbols.get(startIndex)).getStem() == null)) {
				startIndex++;
			}

			if (startIndex >= symbols.size() - numChords) {
				break;
			}

			indexes[0] = startIndex;
			int chordIndex = 1;
			boolean foundChords;
			while (true) {
				if (chordIndex >= numChords) {
					foundChords = true;
					break;
				}
				// remaining is how many groups are still needed after this one; the bounds below
				// keep that many symbols in reserve.
				int remaining = numChords - 1 - chordIndex;

				/* Find the next symbol, skipping rests */
				startIndex++;
				while (startIndex < symbols.size() - remaining
						&& symbols.get(startIndex) instanceof RestElement) {
					// horizDistance sums the skipped rests and groups 2..n, not the first group.
					horizDistance.value += ((MusicSymbol) symbols.get(startIndex)).getWidth();
					startIndex++;
				}

				if (startIndex >= symbols.size() - remaining) {
					return false;
				}
				// Any other symbol, such as a tick or clef, breaks the run. The outer loop
				// restarts from that symbol's index.
				if (!(symbols.get(startIndex) instanceof NoteGroup)) {
					foundChords = false;
					break;
				}
				indexes[chordIndex] = startIndex;
				horizDistance.value += ((MusicSymbol) symbols.get(startIndex)).getWidth();
				chordIndex++;
			}
			if (foundChords) {
				return true;
			}
		}
		indexes[0] = -1;
		return false;
	}

	/**
	 * Calculate the width of the staff start: the treble clef and its
	 * segments.
	 */
	public static int getStaffWidth(NoteSpacing staffLayout) {
		// Clef width plus every segment plus 9 pixels of padding, e.g. clef 30 and segments 10 and
		// 12 give 61.
		int staffWidth = (new ClefSymbol(Clef.Treble, 0, false))
				.getDefaultWidth();
		StaffSegment[] segments = staffLayout.getSegments(Clef.Treble);
		for (StaffSegment line : segments) {
			staffWidth += line.getWidth();
		}
		staffWidth += 4;
		staffWidth += 5;
		return staffWidth;
	}

	/**
	 * Split the symbols of every track into staff rows and interleave them:
	 * the first row of every track, then the second row of every track, etc.
	 */
	private ArrayList interleaveStaffs(ArrayList tracksymbols, NoteSpacing staffLayout, MidiOptions options, int pulsesPerMeasure) {
		ArrayList rowsPerTrack = new ArrayList(tracksymbols.size());

		int tracks = tracksymbols.size();
		for (int track = 0; track < tracks; track++) {
			rowsPerTrack.add(createMeasureRows((ArrayList) tracksymbols.get(track),
					pulsesPerMeasure, staffLayout, options, track, tracks));
		}

		// each row ends where the next row of the track starts
		for (ArrayList rows : (ArrayList<ArrayList>) rowsPerTrack) {
			// The last row of each track keeps its own end time.
			for (int s = 0; s < rows.size() - 1; s++) {
				((StaffRow) rows.get(s))
						.setEndTime(((StaffRow) rows.get(s + 1)).getStartTime());
			}
		}

		int maxstaffs = 0;
		for (int track = 0; track < rowsPerTrack.size(); track++) {
			if (maxstaffs < ((ArrayList) rowsPerTrack.get(track)).size())
				maxstaffs = ((ArrayList) rowsPerTrack.get(track)).size();
		}

		final ArrayList<StaffRow> allstaffs = new ArrayList(
				rowsPerTrack.size() * maxstaffs);
		// Tracks with fewer rows are skipped at later positions. Rows A0 A1 A2 and B0 B1 give A0
		// B0 A1 B1 A2.
		for (int s = 0; s < maxstaffs; s++) {
			for (ArrayList trackRows : (ArrayList<ArrayList>) rowsPerTrack) {
				if (s < trackRows.size())
					allstaffs.add((StaffRow) trackRows.get(s));
			}
		}
		return allstaffs;
	}

	private ArrayList createMeasureRows(ArrayList symbols,
			int pulsesPerMeasure, NoteSpacing staffLayout, MidiOptions options,
			int track, int tracks) {
		int staffWidth = getStaffWidth(staffLayout);
		ArrayList<StaffRow> staffl = new ArrayList(symbols.size() / 50);

		int start = 0;
		while (start < symbols.size()) {

			// Vertical rows hold at most 800 pixels. Horizontal rows are effectively unbounded, so
			// each track forms one row.
			int maxwidth = (vertical ? 800 : 2000000);
			int currwidth = staffWidth;

			int end = start;
			while (end < symbols.size()
					&& currwidth + ((MusicSymbol) symbols.get(end)).getWidth() < maxwidth) {
				currwidth += ((MusicSymbol) symbols.get(end)).getWidth();
				end++;
			}

			// end is now the last index that fit, since the check above is strict.
			end--;

			/*
			 * If we couldn't fit all the symbols in the staff,
			 * then round down to the nearest measure.
			 */
			if ((end != symbols.size() - 1)
					&& (((MusicSymbol) symbols.get(start)).getStartTime()
							/ pulsesPerMeasure != (((MusicSymbol) symbols
							.get(end)).getStartTime() / pulsesPerMeasure))) {
				int endmeasure = ((MusicSymbol) symbols.get(end + 1))
						.getStartTime() / pulsesPerMeasure;
				while (((MusicSymbol) symbols.get(end)).getStartTime()
						/ pulsesPerMeasure == endmeasure) {
					end--;
				}
			}

			ArrayList<MusicSymbol> staffsym = new ArrayList();
			for (int i = start; i <= end; i++) {
				staffsym.add((MusicSymbol) symbols.get(i));
			}

			staffl.add(new StaffRow(staffsym, staffLayout, options,
					track, tracks));
			start = end + 1;
		}

		return staffl;

	}

	/**
	 * Set the colors to use for shading the notes, and the note and label
	 * colors.
	 */
	public void setColors(int[] userColors, int noteColor, int labelColor) {
		// On first use, all 12 colors are opaque black (ARGB 0xff000000). userColors needs at
		// least 12 entries, and only the first 12 are read.
		if (staffColors == null) {
			staffColors = new int[12];
			for (int i = 0; i < staffColors.length; i++) {
				staffColors[i] = 0xff000000;
			}
		}
		if (userColors != null) {
			for (int i = 0; i < staffColors.length; i++) {
				staffColors[i] = userColors[i];
			}
		}
		this.noteColor = noteColor;
		this.labelColor = labelColor;
	}

	/** Return the shading color for the given note. */
	public int getColor(int notenumber) {
		return staffColors[PitchColorIndex.indexOf(notenumber)];
	}

	public int getMarginSetting() {
		return marginSetting;
	}

	public NoteSpacing getStaffLayout() {
		return staffLayout;
	}

	/* Get the lyrics of every track, or null if no track has lyrics */

	private static ArrayList buildLyrics(ArrayList tracks) {
		// Holds one list per track, empty when a track has no lyrics, so list index equals track
		// index for assignLyrics. Returns null if no track has lyrics.
		ArrayList lyricList = new ArrayList();
		boolean hasLyrics = false;

		for (int track = 0; track < tracks.size(); track++) {
			ArrayList<LyricEntry> lyricEvents = new ArrayList();
			lyricList.add(lyricEvents);

			MidiTrack mt = (MidiTrack) tracks.get(track);
			if (mt.getLyrics() == null) {
				continue;
			}

			hasLyrics = true;

			for (RawLyric rawLyric : (ArrayList<RawLyric>) mt.getLyrics()) {
				try {
					// UTF-8 is a charset every Java platform provides, so the catch below is not
					// reached.
					String text = new String(rawLyric.text, 0,
							rawLyric.text.length, "UTF-8");
					lyricEvents.add(new LyricEntry(rawLyric.startTime, text));
				} catch (UnsupportedEncodingException e) {

				}
			}

		}

		if (!hasLyrics) {
			lyricList = null;
		}

		return lyricList;
	}

	static void assignLyrics(ArrayList staffs, ArrayList lyricList) {
		Iterator iterator = staffs.iterator();
		StaffRow s;
		// setLyrics runs in the loop update, after each row is fetched, and gives the row the
		// lyric list at its track index.
		for (; iterator.hasNext(); s.setLyrics((ArrayList) lyricList.get(s
				.getTrack()))) {
			s = ((StaffRow) iterator.next());
		}
	}

	void initRenderer() {
		// The drawn area is twice the view height plus spacing, and twice the width when
		// horizontal. Scrolling within its first third keeps the origin.
		if (vertical) {
			bounds = new Rectangle(0, 0, viewWidth, (viewHeight + staffSpacing)
					* 2);
		} else {
			bounds = new Rectangle(0, 0, viewWidth * 2, (viewHeight + staffSpacing)
					* 2);
		}

		renderer = new TestShapeRenderer();
		// setOrigin does nothing until staffs exist.
		setOrigin(scrollX, scrollY);

	}

	public void requestRedraw() {
		needsRedraw = true;
		if (needsRedraw) {
			Gdx.graphics.requestRendering();
		}
	}

	public void setScrollListener(TaskQueue c) {
		this.scrollListener = c;
	}

	public void render() {
		if (bounds == null) {
			initRenderer();
		}

		// move the origin when the scroll position left the drawn area
		if (!isScrollInRange()) {
			// Once staffs exist, setOrigin makes scroll minus origin zero. The second translate
			// then adds nothing, and the net effect removes the old offset.
			renderer.translate(-(scrollX - originX), -(scrollY - originY), 0f);
			setOrigin(scrollX, scrollY);
			renderer.translate((scrollX - originX), (scrollY - originY), 0);
		}

		if ((scrollListener != null)) {
			// Draws only when the listener's tryStart returns false.
			if (!scrollListener.tryStart()) {
				drawSheet(lastPulseTime, lastPrevPulseTime, true);
			}
		}

	}

	private boolean isScrollInRange() {
		// In range means scroll lies within the first third of the bounds past the origin. With
		// bounds 960 wide, that is originX..originX+320.
		return scrollY >= originY && scrollX >= originX
				&& !(scrollY > originY + bounds.getHeight() / 3)
				&& !(scrollX > originX + bounds.getWidth() / 3);
	}

	private void setOrigin(int offsetX, int offsetY) {
		if (staffs != null) {
			originX = offsetX;
			originY = offsetY;
			clipRect = new ClipRect(originX, originY, originX
					+ (int) bounds.getWidth(),
					(int) (originY + bounds.getHeight()));
			// The clip is kept in unzoomed content units, e.g. right edge 960 at zoom 0.75 becomes
			// 1280.
			clipRect.left = (int) (clipRect.left / zoom);
			clipRect.top = (int) (clipRect.top / zoom);
			clipRect.right = (int) (clipRect.right / zoom);
			clipRect.bottom = (int) (clipRect.bottom / zoom);
		}
	}

	public void decreaseVerticalOffset() {
		verticalOffset -= 5;
	}

	public void increaseVerticalOffset() {
		verticalOffset += 5;
	}

	public void adjustNoteSpacing(int shiftAmount) {
		// Moves one step in the sign's direction. A shiftAmount of 0 throws ArithmeticException.
		StaffRow.noteSpacingShift += (shiftAmount / Math.abs(shiftAmount));
	}

	public void adjustStaffSpacing(int shiftAmount) {
		StaffRow.staffSpacingShift += (shiftAmount / Math.abs(shiftAmount));
	}

	public void drawSheet(int currentPulseTime, int prevPulseTime,
			boolean smooth) {
		if (!needsRedraw) {
			return;
		}

		if (staffs == null) {
			return;
		}

		lastPulseTime = currentPulseTime;
		lastPrevPulseTime = prevPulseTime;

		if (renderer == null)
			initRenderer();

		// Transforms are rebuilt from identity on every draw.
		renderer.identity();

		// start point, shifted by the vertical offset
		renderer.translate(0, -verticalOffset, 0);

		// move the origin when the scroll position left the drawn area
		if (!isScrollInRange()) {
			renderer.translate(-(scrollX - originX), -(scrollY - originY), 0f);
			setOrigin(scrollX, scrollY);
			renderer.translate((scrollX - originX), (scrollY - originY), 0);
		}
		// Records the offset this frame's transforms use, so the final translate can undo it.
		savedOriginX = originX;
		savedScrollX = scrollX;
		savedOriginY = originY;
		savedScrollY = scrollY;

		renderer.translate(-(savedScrollX - savedOriginX), -(savedScrollY - savedOriginY), 0f);

		renderer.translate(-originX, -originY, 0);

		/* Draw the staffs */
		int ypos = 0; // y position of the current staff
		int y = 0; // height of the staffs already played
		int xpulse = 0;

		renderer.scale(this.zoom, zoom, 1);

		for (StaffRow staff : (ArrayList<StaffRow>) staffs) {

			renderer.translate(0, ypos, 0);
			xpulse = staff.draw(renderer,
					getStage(),
					null,
					noteColor,
					currentPulseTime, prevPulseTime, xpulse, scrollX
							- originX, clipRect);
			renderer.translate(0, -ypos, 0);

			ypos += staff.getHeight();

			// y sums the heights of rows whose end time has passed, which makes it the vertical
			// scroll target.
			if (currentPulseTime >= staff.getEndTime()) {
				y += staff.getHeight();
			}

		}

		renderer.scale(1 / zoom, (1 / zoom), 0);
		renderer.translate(originX, originY, 0);

		// A negative pulse time draws without scrolling.
		if (currentPulseTime >= 0) {
			scrollTo((int) (xpulse * zoom), (int) ((y - 8) * zoom), smooth);
		}

		// If scrolling moved before the origin, the sheet is redrawn so the origin is recomputed.
		if (scrollX >= originX && scrollY >= originY) {
			renderer.translate(savedScrollX - savedOriginX, savedScrollY - savedOriginY, 0);
		} else {
			drawSheet(currentPulseTime, prevPulseTime, smooth);
		}

	}

	void scrollTo(int xpulse, int y, boolean smooth) {
		int distance;
		if (vertical) {
			distance = y - scrollY;
			if (smooth) {
				// When smooth, jumps over 264*zoom are halved and shorter ones over 32*zoom are
				// capped at 32*zoom. At zoom 1, 300 becomes 150, 100 becomes 32 and 20 stays 20.
				if (distance > 33 * 8 * zoom) {
					distance = distance / 2;
				} else if (distance > 32 * zoom) {
					distance = (int) (32 * zoom);
				}
			}
			scrollY += distance;
		} else {
			// The current note should sit between 40% and 65% of the view width; with width 480
			// that is scrollX+192 to scrollX+312.
			int midLeft = scrollX + 40 * viewWidth / 100;
			int midRight = scrollX + 65 * viewWidth / 100;

			distance = xpulse - midLeft;
			// When smooth, a note past the band moves by a third of its distance to midLeft, and
			// one inside by a sixth. A note left of midLeft, or any note when not smooth, jumps
			// straight to midLeft.
			if (smooth) {
				if (xpulse > midRight) {
					distance = (xpulse - midLeft) / 3;
				} else if (xpulse > midLeft) {
					distance = (xpulse - midLeft) / 6;
				}
			}
			scrollX += distance;
		}
		clampScroll();
	}

	final void clampScroll() {
		// Scrolling may run until half the view is past the content's end. The upper clamp runs
		// last, so content shorter than half the view leaves a negative scroll.
		int maxScrollX = (int) (contentWidth * zoom);
		int maxScrollY = (int) (contentHeight * zoom);
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollX > maxScrollX - viewWidth / 2) {
			scrollX = maxScrollX - viewWidth / 2;
		}

		if (scrollY < 0) {
			scrollY = 0;
		}
		if (scrollY > maxScrollY - viewHeight / 2) {
			scrollY = maxScrollY - viewHeight / 2;
		}

	}

	public void setListener(ViewLayout callback) {
		this.callback = callback;
	}

	public String toString() {
		// Requires loadMidi to have run; staffs is null before that.
		String result = "SheetMusic staffs=" + staffs.size() + "\n";
		for (Iterator iterator = staffs.iterator(); iterator.hasNext();) {
			StaffRow s = (StaffRow) iterator.next();
			result = (new StringBuilder(String.valueOf(result))).append(
					s.toString()).toString();
		}

		result = (new StringBuilder(String.valueOf(result))).append(
				"End SheetMusic\n").toString();
		return result;
	}

}
