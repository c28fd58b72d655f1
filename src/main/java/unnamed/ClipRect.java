package unnamed;

/** The part of the sheet, in unzoomed content pixels, that is drawn. */
public class ClipRect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public ClipRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
