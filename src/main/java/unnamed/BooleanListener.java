package unnamed;

/**
 * Hears a yes/no value change: the player reports false when playback starts and true when it
 * pauses or stops.
 */
public interface BooleanListener {
	void onValueChanged(boolean value);
}
