package unnamed;

/** One note due at a time; channel is the MIDI note number, which is also the pad's key. */
public class NoteHit {
	public int channel;

	public NoteHit(int channel) {
		this.channel = channel;
	}
}
