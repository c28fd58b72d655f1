/*
 * Sorts map entries by descending Integer value; SheetMusic uses it to rank percussion note
 * numbers by how often they occur.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Orders map entries by descending Integer value. */
class EntryValueComparator implements Comparator {

	EntryValueComparator(SheetMusic midiSheetMusic) {
		this.sheet = midiSheetMusic;
	}

	public int compare(Object o1, Object o2) {
		return compareEntries((Map.Entry) o1, (Map.Entry) o2);
	}

	public int compareEntries(Map.Entry e1, Map.Entry e2) {
		// Subtracting e1 from e2 puts larger values first: values 5 and 3 give 3-5=-2, so the 5
		// entry sorts first.
		return ((Integer) e2.getValue()).intValue()
				- ((Integer) e1.getValue()).intValue();
	}

	final SheetMusic sheet;
}
