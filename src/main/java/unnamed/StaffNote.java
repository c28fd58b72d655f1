/*
 * Represents a staff position as a step from 0 to 6 plus an octave, with fixed limits for the
 * treble and bass clefs. distanceTo counts positions as octave times seven plus step. max, min,
 * transpose and compare all build on that count. toMidiNote turns the step into a semitone offset
 * and leaves the final number to PitchColorIndex.
 */
package unnamed;

import com.stein.drumkit.midisheetmusic.Clef;

import java.util.Comparator;

public class StaffNote implements Comparator
{
	private int step;
	private int octave;
	public static StaffNote trebleHighest = new StaffNote(4, 5);
	public static StaffNote trebleLowest = new StaffNote(5, 4);
	public static StaffNote bassHighest = new StaffNote(6, 3);
	public static StaffNote bassLowest = new StaffNote(0, 3);
	public static StaffNote middleC = new StaffNote(2, 4);

	public StaffNote(int step, int octave)
	{
		// Only the step is range-checked; the octave may be any int, including a negative one.
		if (step < 0 || step > 6)
			throw new IllegalArgumentException();
		
		this.step = step; 
		this.octave = octave;
	}
	
	public int distanceTo(StaffNote other)
	{
		// Staff positions between the notes, positive when this one is higher: middleC to
		// trebleHighest is (4-5)*7 + (2-4) = -9.
		return ((octave - other.octave) * 7) + (step - other.step);
	}
	
	public StaffNote transpose(int distance)
	{
		// Works in a single position index. Octave 4, step 2 moved by 5 gives 35, which splits
		// back into step 0 and octave 5. Any result below zero is clamped to the lowest position.
		int index = (octave * 7) + step + distance;
		
		if (index < 0)
			index = 0;
			
		return new StaffNote (index % 7, index / 7);
	}

	public int toMidiNote()
	{
		int semitone = 0;
		
		// The offsets from step 0 follow the order A to G used by toString: 0, 2, 3, 5, 7, 8, 10.
		switch (step)
		{
			case 0:
				break;
			case 1:
				semitone = 2;
				break;
			case 2:
				semitone = 3;
				break;
			case 3:
				semitone = 5;
				break;
			case 4:
				semitone = 7;
				break;
			case 5:
				semitone = 8;
				break;
			case 6:
				semitone = 10;
				break;
		}
			return PitchColorIndex.noteNumber (semitone, octave);
	}


	
	public int distance(StaffNote n1, StaffNote n2)
	{
		return n1.distanceTo(n2);
	}
	
	public int getStep() {
		return step;
	}

	public static StaffNote max(StaffNote n1, StaffNote n2)
	{
		// When the notes are equal, max and min both return n2.
		return (n1.distanceTo(n2) <= 0 ? n2 : n1);
	}
	
	public static StaffNote min(StaffNote n1, StaffNote n2)
	{
		return (n1.distanceTo(n2) >= 0 ? n2 : n1);
	}
	
	public static StaffNote lowestForClef(Clef clef)
	{
		return (clef == Clef.Treble ? StaffNote.trebleLowest : StaffNote.bassLowest);
	}
	
	public static StaffNote highestForClef(Clef clef)
	{
		return (clef == Clef.Treble ? StaffNote.trebleHighest : StaffNote.bassHighest);
	}
	
	public String toString()
	{
		String[] sNotes = {"A", "B", "C", "D", "E", "F", "G"};
		
		return sNotes[step] + octave;
	}


	@Override
	public int compare(Object o1, Object o2)
	{
		return distance((StaffNote)o1, (StaffNote)o2);
	}
}
