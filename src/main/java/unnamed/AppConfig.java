package unnamed;

/**
 * App-wide locations.
 */
public class AppConfig {
	/** The app's folder in external storage: songs, and the drum sounds under data/drumkigogg. */
	public static String storagePath = "MidiDrumKit";
}
