package unnamed;

/** One note of a track: start time and duration in pulses, MIDI channel and note number. */
public class MidiNote {
	private int startTime;
	private int channel;
	private int number;
	private int duration;

	public MidiNote(int startTime, int channel, int number, int duration) {
		this.startTime = startTime;
		this.channel = channel;
		this.number = number;
		this.duration = duration;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return startTime + duration;
	}

	public int getChannel() {
		return channel;
	}

	public int getNumber() {
		return number;
	}

	/** The note-off at endTime ends the note. */
	void noteOff(int endTime) {
		duration = endTime - startTime;
	}

	public String toString() {
		return "MidiNote channel=" + channel + " number=" + number + " start=" + startTime + " duration=" + duration;
	}
}
