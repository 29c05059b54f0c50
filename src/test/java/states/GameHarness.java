package states;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

/**
 * Runs the real Game on libGDX's headless backend: a mocked GL, and a mocked 500x800 screen and
 * touch input through which tests press buttons in world units (250x400).
 */
class GameHarness {

	static Input input;

	static Game start(ActionResolver resolver) {
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
		}
		GL20 gl = mock(GL20.class);
		Answer<Void> ok = invocation -> {
			invocation.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(500);
		when(graphics.getHeight()).thenReturn(800);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		input = mock(Input.class);
		Gdx.input = input;
		Gdx.files.local("bin/data.json").delete();
		Game game = new Game(resolver);
		game.create();
		return game;
	}

	/** The screen the GameStateManager shows now. */
	static GameState screen() throws ReflectiveOperationException {
		Field state = GameState.gsm.getClass().getDeclaredField("state");
		state.setAccessible(true);
		return (GameState) state.get(GameState.gsm);
	}

	/** A finger put down at world (x, y) for two frames, then lifted for one. */
	static void press(Game game, float x, float y) {
		when(input.getX()).thenReturn((int) (x * 2));
		when(input.getY()).thenReturn((int) (800 - y * 2));
		when(input.isTouched()).thenReturn(true);
		when(input.justTouched()).thenReturn(true);
		game.render();
		game.render();
		when(input.isTouched()).thenReturn(false);
		when(input.justTouched()).thenReturn(false);
		game.render();
	}
}
