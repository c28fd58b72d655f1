package unnamed;

/**
 * A table cell as its properties see it: the widget it holds.
 */
class Cell {
	Object userObject;
}
