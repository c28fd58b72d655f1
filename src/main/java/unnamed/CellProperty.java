package unnamed;

/**
 * A measure taken of a table cell.
 */
abstract class CellProperty {
	public abstract float getMinHeight(Cell cell);
}
