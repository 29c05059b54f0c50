package states;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.net.Socket;
import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

/**
 * Runs the real Game on libGDX's headless backend: a mocked GL and audio, and a mocked 500x800
 * screen and touch input through which tests press buttons in world units (250x400).
 */
class GameHarness {

	static Input input;
	static Net net;

	static Game start(ActionResolver resolver) {
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
			net = Gdx.net;
		}
		Gdx.net = net;
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(invocation -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(invocation -> mock(Music.class));
		GL20 gl = mock(GL20.class);
		Answer<Void> ok = invocation -> {
			invocation.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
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

	/** A finger put down at world (x, y), held for a frame, then lifted for one. */
	static void press(Game game, float x, float y) {
		when(input.getX()).thenReturn((int) (x * 2));
		when(input.getY()).thenReturn((int) (800 - y * 2));
		when(input.isTouched()).thenReturn(true);
		when(input.justTouched()).thenReturn(true);
		game.render();
		when(input.justTouched()).thenReturn(false);
		game.render();
		when(input.isTouched()).thenReturn(false);
		game.render();
	}

	/**
	 * From now on what the game sends to its peer is kept, a stream a connection, instead of
	 * being sent; the game's own server still listens for real.
	 */
	static List<ByteArrayOutputStream> catchSent() {
		List<ByteArrayOutputStream> sent = new ArrayList<ByteArrayOutputStream>();
		Gdx.net = spy(net);
		doAnswer(invocation -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			sent.add(out);
			Socket socket = mock(Socket.class);
			when(socket.getOutputStream()).thenReturn(out);
			return socket;
		}).when(Gdx.net).newClientSocket(any(), anyString(), anyInt(), any());
		return sent;
	}

	static String[][] boardIn(ByteArrayOutputStream sent) throws Exception {
		return (String[][]) new ObjectInputStream(new ByteArrayInputStream(sent.toByteArray())).readObject();
	}

	/** What the peer sends: text as it is, a board serialized; to port 8080 of this machine. */
	static void send(Object message) throws Exception {
		java.net.Socket socket = null;
		for (int tries = 0; socket == null; tries++) {
			try {
				socket = new java.net.Socket("localhost", 8080);
			} catch (ConnectException notYetListening) {
				if (tries == 50) {
					throw notYetListening;
				}
				Thread.sleep(100);
			}
		}
		if (message instanceof String) {
			socket.getOutputStream().write(((String) message).getBytes());
		} else {
			new ObjectOutputStream(socket.getOutputStream()).writeObject(message);
		}
		socket.close();
	}

	/** Waits up to 5 s for what the game's server thread does. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int k = 0; k < 100 && !done.getAsBoolean(); k++) {
			Thread.sleep(50);
		}
	}
}
