package unnamed;

/** A decoded lyric shown under the notes at its start time. */
public class LyricEntry {
	public int startTime;
	public String text;

	public LyricEntry(int startTime, String text) {
		this.startTime = startTime;
		this.text = text;
	}
}
