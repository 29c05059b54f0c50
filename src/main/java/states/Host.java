/*
 * Lists this device's site-local IPv4 addresses, opens the game's server socket if
 * Game.serveropened is false, and lets the player type the other player's address in a text
 * dialog. Pressing connect sends this device's first address over TCP to that peer on port 8080. A
 * successful send sets the static readytogo flag. The next update() sees that flag and switches to
 * state 47974. ipAddress and readytogo are static, so every Host instance shares them.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.Server;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class Host extends GameState implements Input.TextInputListener{
	
	/**
	 * Sentinel meaning no peer entered yet; handleInput compares against this exact text, and
	 * input() overwrites it with whatever the dialog returns.
	 */
	public static String ipAddress = "x.x.x.x";
	/**
	 * Volatile, so a write made on any thread is seen by the next update() poll.
	 */
	public static volatile boolean readytogo = false;
	String youripAddress = "";
	/**
	 * Filled once in the constructor in interface enumeration order; index 0 is the address sent
	 * to the peer and the dialog's default text.
	 */
	List<String> addresses = new ArrayList<String>();
	
	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	BitmapFont font;
	BitmapFont fontbuttons;
	GameButton send;
	GameButton inputip;
	GameButton ready;
	GameButton back;
	OrthographicCamera camera;
	
	public Host(GameStateManager gsm) {
		super(gsm);
		Game.stage = 2;  //VIEW SERVER
		
		
		// Loopback, public and IPv6 addresses are skipped, so only LAN addresses such as
		// 192.168.x.x or 10.x.x.x are kept.
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			for (NetworkInterface ni : Collections.list(interfaces)) {
					for (InetAddress address : Collections.list(ni.getInetAddresses())) {
						if (address instanceof Inet4Address) {
							if (address.isSiteLocalAddress()) {
								addresses.add(address.getHostAddress());
								System.out.println(addresses);
							}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		
		
		// Guarded by the game-wide flag, so the server socket is opened only when that flag is
		// false.
		if (Game.serveropened == false) {
			
			Server.opensocket();
			
		}
		
		
		
		// Each generator is disposed right after generateFont, because the BitmapFont it produced
		// does not need it afterwards.
		fgenerator = new  FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 25;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1.5f;
		parameter.color = Color.WHITE;
		font=fgenerator.generateFont(parameter); 
		fgenerator.dispose();
		
		fgenerator = new  FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 20;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1f;
		parameter.color = Color.WHITE;
		fontbuttons=fgenerator.generateFont(parameter); 
		fgenerator.dispose();
		
		
		Texture tex = Game.res.getTexture("menubutton");
		Texture texclick = Game.res.getTexture("menubutton_click");
		
		// All buttons share the same two textures and are positioned in hudCam coordinates.
		send = new GameButton(new TextureRegion(tex),new TextureRegion(texclick) ,185,100,hudCam);
		inputip = new GameButton(new TextureRegion(tex),new TextureRegion(texclick) ,65,100,hudCam);
		ready = new GameButton(new TextureRegion(tex),new TextureRegion(texclick) ,125,60,hudCam);
		back = new GameButton(new TextureRegion(tex),new TextureRegion(texclick) ,125,60,hudCam);
		
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false,Game.V_WIDTH,Game.V_HEIGHT);
		sb.setProjectionMatrix(camera.combined);
		
	}
	
	@Override
	public void handleInput()  {
		
		if (send.isJustClicked()) {
			// With ipAddress still "x.x.x.x", or equal to our own first address, this falls to the
			// else branch and reopens the dialog instead of connecting.
			if (!ipAddress.equals("x.x.x.x") && !ipAddress.equals(addresses.get(0))) {
					
				String textToSend = addresses.get(0); //send my IP to the other player
				
					SocketHints socketHints = new SocketHints();
					// Caps the connect wait at 4000 ms; the call runs on the render thread, so a
					// slow peer stalls frames for up to that long.
					socketHints.connectTimeout = 4000;
					
					Socket socket = null;
					
					try {
						socket = Gdx.net.newClientSocket(Net.Protocol.TCP, ipAddress, 8080, socketHints);
						// Sends only the raw address bytes, with no length or terminator; closing
						// the socket marks the end of the message.
						socket.getOutputStream().write(textToSend.getBytes());	
						socket.dispose();
						// Set only after the write succeeds, so a peer that can't be reached or an
						// IOException leaves the player on this screen.
						readytogo = true;
					} catch (IOException e) {
						 socket.dispose();
						 e.printStackTrace();
					} catch (GdxRuntimeException e) {
						 e.printStackTrace();
					}
			}else {
				// The dialog result arrives later through input(), not as a return value.
				Gdx.input.getTextInput(this, "IP", addresses.get(0), null);
			}
		}
		
		if (inputip.isJustClicked()) {
			Gdx.input.getTextInput(this, "IP", addresses.get(0), null); 
		}
		
		if (back.isJustClicked()) {
			gsm.setState(12345);
		}
	}

	@Override
	public void update(float dt) {
		
		handleInput();
		camera.update();
		send.update(dt);
		inputip.update(dt);
		back.update(dt);
		
		// Polled every frame; once true, it switches to state 47974 immediately.
		if (readytogo) {
			gsm.setState(47974);
		}
		
		
	}

	@Override
	public void render() {
		
		sb.setProjectionMatrix(camera.combined);
		Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		sb.draw(Game.res.getTexture("back"), 0, 0,Game.V_WIDTH,Game.V_HEIGHT);
		font.draw(sb, "waiting for player..", 10, 350); 
		font.draw(sb, "your IP:"+ "\n"+addresses, 10, 320); 
		font.draw(sb, "CONNECTED TO:"+ "\n"+"[" +ipAddress+"]", 10, 235); 
		sb.end();
		
		send.render(sb);
		inputip.render(sb);
		back.render(sb);
		
		sb.begin();
		
		// Labels are drawn after the buttons so the text sits on top of them.
		fontbuttons.draw(sb, "back", 100, 66);
		fontbuttons.draw(sb, "insert ip", 30, 108);
		fontbuttons.draw(sb, "connect", 150, 108);
		
		sb.end();
		
	}

	@Override
	public void dispose() {
		font.dispose();
		fontbuttons.dispose();
	}

	@Override
	public void input (String text) {
		// Stored unvalidated; the next connect click uses it as the peer host.
		ipAddress = text;
		
	}

	/**
	 * Cancelling leaves ipAddress unchanged.
	 */
	public void canceled () {
	}

}
