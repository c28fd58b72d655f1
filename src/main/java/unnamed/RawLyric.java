package unnamed;

/** A lyric meta event as read from the file: its time and its undecoded bytes. */
public class RawLyric {
	public int startTime;
	public byte[] text;

	public RawLyric(int startTime, byte[] text) {
		this.startTime = startTime;
		this.text = text;
	}
}
