package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.I18NBundle;
import com.stein.midi_drumkit_android.MainActivity;

/**
 * The game every screen gets: its text bundle, the asset manager that loads Assets, and the way out
 * through the hosting activity (none on the desktop).
 */
public class GameApp2 extends GameApp {
	static AssetManager assetManager;
	public I18NBundle strings;
	/** The hosting activity; null on the desktop. */
	public MainActivity activity;
	Assets resources = new Assets();

	public GameApp2(GameConfig config, MainActivity activity) {
		super(config);
		this.activity = activity;
	}

	public static AssetManager getAssetManager() {
		return assetManager;
	}

	public Assets getResources() {
		return resources;
	}

	@Override
	public Scene createIntro() {
		assetManager = new AssetManager();
		strings = I18NBundle.createBundle(Gdx.files.internal("data/strings"));
		return new Scene(this);
	}

	/** Asks the activity's yes/no dialog (message 33) whether to exit; without one, exits. */
	public void quit() {
		if (activity != null) {
			// The dialog shows these as its title and message.
			activity.dialogTitle = strings.get("退出");
			activity.dialogMessage = strings.get("确定要退出吗?");
			activity.handler.sendEmptyMessage(33);
		} else
			exitGame();
	}

	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
