package unnamed;

/** An int a method can hand back through its parameter. */
public class IntRef {
	public int value;
}
