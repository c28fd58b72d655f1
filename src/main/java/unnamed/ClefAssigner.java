package unnamed;

import com.stein.drumkit.midisheetmusic.Clef;

import java.util.ArrayList;

/**
 * Splits the notes into columns of a fixed time width and chooses a clef for
 * each column, depending on the average note number of the notes that start
 * in it.
 */
public class ClefAssigner {
	private int columnWidth;
	private ArrayList clefs;

	/**
	 * Width must be positive, since getClef divides by it; column k covers start times from
	 * k*width up to (k+1)*width. For example, with width 100, start time 250 falls in column 2.
	 */
	public ClefAssigner(ArrayList notes, int width) {
		columnWidth = width;

		Clef basicClef = chooseClef(notes);
		clefs = new ArrayList();
		Clef currClef = basicClef;
		int time = width;
		int i = 0;
		while (i < notes.size()) {
			int avg = 0;
			int count = 0;

			// Notes are consumed in list order, so they must be sorted by start time for each
			// column to hold exactly its own notes.
			while ((i < notes.size()) && (((MidiNote) notes.get(i)).getStartTime() < time)) {
				avg += ((MidiNote) notes.get(i)).getNumber();
				i++;
				count++;
			}
			// An empty column avoids division by zero here and leaves avg at 0, so it keeps the
			// previous clef.
			if (count == 0)
				count = 1;
			avg = avg / count;

			if (avg == 0) {
				/* Rest: keep the previous clef */
			} else if (avg >= StaffNote.trebleLowest.toMidiNote()) {
				currClef = Clef.Treble;
			} else if (avg <= StaffNote.bassHighest.toMidiNote()) {
				currClef = Clef.Bass;
			} else {
				/* Use the basic clef */
				currClef = basicClef;
			}
			clefs.add(currClef);
			time += width;
		}
		// One extra entry repeats the last clef, so the list is never empty, even with no notes.
		clefs.add(currClef);
	}

	public Clef getClef(int starttime) {
		// Start times past the last column use the last clef.
		if ((starttime / columnWidth) >= clefs.size()) {
			return (Clef) clefs.get(clefs.size() - 1);
		} else {
			return (Clef) clefs.get(starttime / columnWidth);
		}
	}

	/*
	 * Choose the clef (Treble or Bass) for the given group of notes by
	 * comparing their average note number with middle C. An empty group
	 * gets the Treble clef.
	 */
	private static Clef chooseClef(ArrayList notes) {
		int middleNote = StaffNote.middleC.toMidiNote();
		int totalNote = 0;
		for (MidiNote note : (ArrayList<MidiNote>) notes) {
			totalNote += note.getNumber();
		}
		if (notes.size() == 0)
			return Clef.Treble;
		else if ((totalNote / notes.size()) >= middleNote)
			return Clef.Treble;
		else
			return Clef.Bass;
	}
}
