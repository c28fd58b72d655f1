/*
 * Base for the game's scene2d screens: each instance owns a Stage with an 800x480 stretch viewport
 * and takes over input when it is constructed. Each frame it clears the screen, updates the
 * camera, then acts and draws the stage. Subclasses hook in through init(), which the constructor
 * calls last, and onBackPressed(), which render calls while the back key is held if back-key
 * catching is on. The lifecycle callbacks only log the title, except dispose, which also frees the
 * stage.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class BaseScreen implements Screen {
	private String title = "Untitled Screen";//标题
	private float lastFpsTime = System.nanoTime();
	private float fps = 0f;//fps
	private float elapsed = 0f;//经过的
	private boolean catchBackKey = false;

	private GameApp2 game;

	Assets assets;

	Vector3 scratch;
	private final Stage stage;

	//构造
	public BaseScreen(GameApp2 game, String title) {
		this.game = game;
		this.title = title;
		this.assets = game.getResources();
		scratch = new Vector3();

		float width = 800.0F;
		float height = 480.0F;

		stage = new Stage(new StretchViewport(width, height));//创建舞台
		// Centering the camera at (400, 240) makes stage coordinates run from 0 to 800 across and
		// 0 to 480 up.
		stage.getCamera().position.set(width / 2f, height / 2f, 0);

		// The most recently constructed screen receives input, even before it is shown.
		Gdx.input.setInputProcessor(stage);//将输入控制权交给stage

		// Runs inside the base constructor, so an override sees the base fields set but not the
		// subclass's own field initializers or constructor body.
		init();
	}

	//子类初始化方法
	public void init() {}

	//重写渲染
	@Override
	public void render(float delta) {//重写渲染方法
		if (System.nanoTime() - lastFpsTime >= 1000000000) {//ns 纳秒
			fps++;
			lastFpsTime = System.nanoTime();
		}
		elapsed += delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.getCamera().update();
		stage.getBatch().setProjectionMatrix(stage.getCamera().combined);

		stage.act(delta);//更新
		stage.draw();//绘制

		//返回键
		if (catchBackKey && Gdx.input.isKeyPressed(Input.Keys.BACK))
			onBackPressed();
	}

	//是否返回
	public void setCatchBackKey(boolean catchBackKey) {
		// Asks the backend to give the back key to the app instead of the system; the local flag
		// gates the poll in render, which calls onBackPressed on every frame the key is down.
		Gdx.input.setCatchBackKey(catchBackKey);
		this.catchBackKey = catchBackKey;
	}

	//按了返回键
	public void onBackPressed() {}


	public GameApp2 getGame() {
		return game;
	}

	public Stage getStage() {
		return stage;
	}

	//重写resize
	@Override
	public void resize(int width, int height) {
		Gdx.app.log("ScreenLog", "SCREEN RESIZE: " + title);
	}


	//重写show
	@Override
	public void show() {
		Gdx.app.log("ScreenLog", "SCREEN SHOW: " + title);
	}

	//重写hide
	@Override
	public void hide() {
		Gdx.app.log("ScreenLog", "SCREEN HIDE: " + title);
	}

	//重写pause
	@Override
	public void pause() {
		Gdx.app.log("ScreenLog", "SCREEN PAUSE: " + title);
	}

	//重写resume
	@Override
	public void resume() {
		Gdx.app.log("ScreenLog", "SCREEN RESUME: " + title);
	}

	//重写dispose
	@Override
	public void dispose() {
		Gdx.app.log("ScreenLog", "SCREEN DISPOSE: " + title);
		Gdx.app.log("ScreenLog", "SCREEN DISPOSING THESE: " + "stage");
		// The stage is disposed here, so the screen must not be rendered again afterwards.
		stage.dispose();
	}
}
