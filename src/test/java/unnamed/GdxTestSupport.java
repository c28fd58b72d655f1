package unnamed;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * One headless libGDX application per JVM with a mocked GL20 and an 800x480 screen; tests drive
 * the game's frames themselves, each frame 1/30 s long.
 */
public final class GdxTestSupport {
	public static final float FRAME = 1f / 30f;

	private GdxTestSupport() {
	}

	public static synchronized void start() {
		if (Gdx.app != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(800).when(Gdx.graphics).getWidth();
		doReturn(480).when(Gdx.graphics).getHeight();
		doReturn(FRAME).when(Gdx.graphics).getDeltaTime();
		Gdx.input = spy(Gdx.input);
	}

	/** A game made as the desktop launcher makes it, created and rendered until its menu shows. */
	public static GameApp2 newGame() {
		start();
		GameApp2 game = new GameApp2(new GameConfig(), null);
		game.create();
		game.resize(800, 480);
		for (int i = 0; i < 3000 && !(game.getCurrentScreen() instanceof MenuScreen); i++)
			game.render();
		return game;
	}

	public static void render(GameApp2 game, int frames) {
		for (int i = 0; i < frames; i++)
			game.render();
	}

	/** Touches the actor's centre down and up through its stage, as a finger would. */
	public static void click(Actor actor) {
		Stage stage = actor.getStage();
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(p);
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}
}
