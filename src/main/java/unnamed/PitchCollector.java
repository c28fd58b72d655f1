package unnamed;

/** The set of MIDI note numbers used in a song. */
public class PitchCollector {
	private boolean[] used = new boolean[128];

	public void add(int number) {
		if (number >= 0 && number < used.length)
			used[number] = true;
	}

	public boolean contains(int number) {
		return number >= 0 && number < used.length && used[number];
	}
}
