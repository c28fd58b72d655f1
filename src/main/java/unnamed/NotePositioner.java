package unnamed;

import java.util.ArrayList;

/**
 * Lines the staffs of all tracks up: for every start time of a symbol the widest track (measure
 * lines not counted), or lyric, at that time sets the room every track gets there.
 */
public class NotePositioner {
	private SortedIntMap[] widths; // per track: start time -> summed width of its symbols there
	private SortedIntMap maxWidths = new SortedIntMap(); // start time -> widest track or lyric
	private int[] startTimes;

	/** Lyric text takes 6 pixels a character. */
	static final int LYRIC_CHAR_WIDTH = 6;

	public NotePositioner(ArrayList tracks, ArrayList lyrics) {
		widths = new SortedIntMap[tracks.size()];
		for (int track = 0; track < tracks.size(); track++) {
			widths[track] = new SortedIntMap();
			for (MusicSymbol symbol : (ArrayList<MusicSymbol>) tracks.get(track)) {
				// measure lines keep their own width; their times still count, so the staff's last line
				// is kept
				int time = symbol.getStartTime();
				int w = symbol instanceof TickMarker ? 0 : symbol.getWidth();
				widths[track].set(time, widths[track].get(time) + w);
			}
			for (int i = 0; i < widths[track].size(); i++) {
				int time = widths[track].keyAt(i);
				maxWidths.set(time, Math.max(maxWidths.get(time), widths[track].get(time)));
			}
		}
		if (lyrics != null) {
			for (ArrayList<LyricEntry> list : (ArrayList<ArrayList<LyricEntry>>) lyrics) {
				for (LyricEntry lyric : list) {
					int w = lyric.text.length() * LYRIC_CHAR_WIDTH;
					maxWidths.set(lyric.startTime, Math.max(maxWidths.get(lyric.startTime), w));
				}
			}
		}
		startTimes = new int[maxWidths.size()];
		for (int i = 0; i < startTimes.length; i++)
			startTimes[i] = maxWidths.keyAt(i);
	}

	/** Every start time, ascending. */
	public int[] getStartTimes() {
		return startTimes;
	}

	/** The room the track must add at the time so it lines up with the widest track. */
	public int getPosition(int track, int startTime) {
		return maxWidths.get(startTime) - widths[track].get(startTime);
	}
}
