package unnamed;

/**
 * How many symbols the sheet shows left and right of the current one; the sheet music screen sets
 * both from the settings, and StaffRow reads them while drawing.
 */
public class ViewConfig {
	public static int displayAreaLeft = 5;
	public static int displayAreaRight = 15;
}
