package unnamed;

import java.io.File;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The intro: the splash with a loading bar while Assets load, then the main menu. On the first
 * start it writes the bundled drum sounds out to external storage.
 */
public class Scene {
	final GameApp2 game;
	OrthographicCamera camera;
	SpriteBatch batch;
	Texture splashTexture;
	TextureRegion splashRegion;
	TextureRegion progressRegion;
	boolean disposed;

	public Scene(GameApp2 game) {
		this.game = game;
		copyDrumSounds();
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		batch = new SpriteBatch();
		splashTexture = new Texture(Gdx.files.internal("data/splash.png"));
		splashRegion = new TextureRegion(splashTexture, 0, 0, 800, 480);
		// The texel at (0, 600) is stretched into the bar and tinted by the batch.
		progressRegion = new TextureRegion(splashTexture, 0, 600, 1, 1);
		Assets.load(GameApp2.getAssetManager());
	}

	void copyDrumSounds() {
		String folder = Gdx.files.getExternalStoragePath() + AppConfig.storagePath + "/data";
		if (new File(folder + "/drumkigogg").exists())
			return;
		if (ZipUtils.writeStreamToFile(Gdx.files.internal("data/drumkigogg.zip").read(), folder, "drumkigogg.zip"))
			ZipUtils.unzip(new File(folder + "/drumkigogg.zip"), folder);
	}

	public void update(float delta) {
		if (!disposed && GameApp2.getAssetManager().update()) {
			Assets.finishLoading(GameApp2.getAssetManager());
			game.switchScreen(new MenuScreen(game, "CoolMainMenu"));
		}
	}

	public void render(float delta) {
		if (disposed)
			return;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(splashRegion, 0, 0, 800, 480);
		batch.setColor(Color.GREEN);
		batch.draw(progressRegion, 207, 146, 392 * GameApp2.getAssetManager().getProgress(), 20);
		batch.setColor(Color.WHITE);
		batch.end();
	}

	public void pause() {
	}

	public void resume() {
	}

	/** Safe to call again: every later screen switch disposes the intro once more. */
	public void dispose() {
		if (disposed)
			return;
		disposed = true;
		batch.dispose();
		splashTexture.dispose();
	}
}
