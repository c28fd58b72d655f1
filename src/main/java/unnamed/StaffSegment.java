package unnamed;

/** A blank part of the staff start, after the clef. */
public class StaffSegment {
	private int width;

	public StaffSegment(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}
}
