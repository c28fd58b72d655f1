package unnamed;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x480 desktop window, made as MainActivity makes it but with no activity.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MIDI Drum Kit");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new GameApp2(new GameConfig(), null), config);
	}
}
