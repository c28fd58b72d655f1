package unnamed;

/**
 * simple class to hold two array element values as a point.
 */
public class GridPoint
{
	/**
	 * Fields are public and mutable; no validation or equality is defined.
	 */
	public int column;
	public int row;

	public GridPoint( int column, int row)
	{
		super();

		this.column = column;
		this.row = row;

	}


}
