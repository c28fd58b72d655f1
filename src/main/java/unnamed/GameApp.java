package unnamed;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Top-level listener that routes every lifecycle call by state: 1 drives the intro scene, 2 drives
 * the current screen.
 */
public abstract class GameApp implements ApplicationListener, InputProcessor {
	Scene intro;
	BaseScreen currentScreen;
	/** The screen left during this frame; render disposes it once the frame is drawn. */
	BaseScreen leftScreen;
	protected OrthographicCamera camera; //相机
	public float pixelsPerMeter;//每米像素数
	/**
	 * Starts at 1 so the intro runs first; setting or switching a screen moves it to 2.
	 */
	int state = 1;
	public Rectangle viewport = null;//视口，可以模拟手机分辨率或部分区域
	public GameConfig config;//配置

	public GameApp(GameConfig config) {
		this.config = config;
	}

	//当前移动页面
	public BaseScreen getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * The old screen is hidden before the new one is shown, then the new one is resized to the
	 * window so it can lay out at once; the old one is disposed at the end of the frame.
	 */
	public void setCurrentScreen(BaseScreen currentScreen) {
		state = 2;
		if (this.currentScreen != null) {
			this.currentScreen.hide();
			leftScreen = this.currentScreen;
		}
		this.currentScreen = currentScreen;
		if (this.currentScreen != null) {
			this.currentScreen.show();
			this.currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}

	}

	/**
	 * Same as setCurrentScreen but first disposes the intro, so the intro must not be used after
	 * this call.
	 */
	public void switchScreen(BaseScreen newScreen) {
		intro.dispose();
		state = 2;
		if (this.currentScreen != null) {
			this.currentScreen.hide();
			leftScreen = this.currentScreen;
		}
		this.currentScreen = newScreen;
		if (this.currentScreen != null) {
			this.currentScreen.show();
			this.currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}

	@Override
	public void create() {
		//添加相机，宽度，高度
		camera = new OrthographicCamera(800.0F, 480.0F);
		camera.setToOrtho(false, 800.0F, 480.0F);
		//intro界面
		intro = createIntro();
	}

	@Override
	public void resume() {
		if (state == 1) {
			//调用resume
			intro.resume();
		} else if (state == 2) {
			currentScreen.resume();
		}

	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);//白色
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);//清除缓冲区颜色和缓冲区

		//根据状态执行相应界面的动作
		if (state == 1) {
			intro.update(Gdx.graphics.getDeltaTime());
			intro.render(Gdx.graphics.getDeltaTime());
		}
		if (state == 2) {
			currentScreen.render(Gdx.graphics.getDeltaTime());
		}
		// The screen that switched away still drew this frame, so it is released only now.
		if (leftScreen != null) {
			leftScreen.dispose();
			leftScreen = null;
		}
	}

	@Override
	public void resize(int width, int height) {//active或views尺寸改变
		// Fits the 800x480 design area into the window, keeping its 5:3 ratio; e.g. 1280x720
		// (1.78) gives scale 1.5, width 1200 and crop.x 40.
		float aspectRatio = (float) width / height;
		float scale;
		Vector2 crop = new Vector2(0f, 0f);//剪切
		if (aspectRatio > 1.666667F) {
			scale = height / 480.0F;
			crop.x = (width - 800.0F * scale) / 2f;
		} else if (aspectRatio < 1.666667F) {
			// Narrower or taller window: e.g. 800x600 gives scale 1.0 and crop.y 60.
			scale = width / 800.0F;
			crop.y = (height - 480.0F * scale) / 2f;
		} else {
			scale = width / 800.0F;
		}

		viewport = new Rectangle(crop.x, crop.y, 800.0F * scale, 480.0F * scale);//新建视口
		pixelsPerMeter = 32.0F;
		Gdx.app.log("ppm", "" + pixelsPerMeter);
	}

	@Override
	public void pause() {
		if (state == 1) {
			intro.pause();
		} else if (state == 2) {
			currentScreen.pause();
		}

	}

	@Override
	public void dispose() {
		if (state == 1) {
			intro.dispose();
		} else if (state == 2) {
			currentScreen.hide();
		}

	}

	public abstract Scene createIntro();

}
