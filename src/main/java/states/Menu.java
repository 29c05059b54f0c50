/*
 * The main menu screen. Building it loads the JSON save, or creates it on first run, then makes
 * five buttons and two fonts and collects the device's site-local IPv4 addresses. Each frame,
 * update polls clicks through handleInput and steps the buttons, and render draws the background,
 * title, buttons and labels through the menu's own camera. The static save and load share one
 * local file handle, and load calls save to write defaults when the file is missing. Hosting is
 * allowed only if at least one address was found.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MusicManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class Menu extends GameState{

	/**
	 * This handle is resolved in the app's local storage, and save and load both use it.
	 */
	private static FileHandle file = Gdx.files.local("bin/data.json");
	
	
	String name= "";
	List<String> addresses= new ArrayList<String>();
	GameButton hostb;
	GameButton manageb;
	GameButton lead;
	GameButton share;
	GameButton rate;
	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	BitmapFont font;
	BitmapFont fontbuttons;
	OrthographicCamera camera;
	
	/**
	 * libGDX Json writes and reads these fields by reflection, so renaming a field changes the
	 * keys in the saved file.
	 */
	public static class SAVE_DATA{
		
		int m_blackknight;
		int m_cyclop;
		int m_giant;
		int m_golem;
		int m_hydra;
		int m_orb;
		int m_phantom;
		int m_phalanx;
		int m_undead;
		int m_adept;
		int m_cinder;
		int m_crystal;
		int m_demon;
		int m_dinosaur;
		int m_elemental;
		int m_guard;
		int m_kami;
		int m_lich;
		int m_mask;
		int m_mud;
		int m_mutant;
		int m_ogre;
		int m_plant;
		int m_slime;
		int m_spectre;
		int m_spirit;
		int m_thug;
		int m_zombie;
		/**
		 * The grid is 8 rows by 8 columns. On first run, load puts the starting deck in column 0
		 * and the filler string everywhere else.
		 */
		public String[][] deck;
		public int victories;
		int scroll;
		public SAVE_DATA(){
			
			deck = new String[8][8];
			scroll = 0;
			
			
		}
		
	}
	
	/**
	 * Passing false overwrites the whole file with indented JSON instead of appending to it.
	 */
	public static void save(SAVE_DATA data){
		Json json = new Json();
		// human-readable json file:
		json.setOutputType(JsonWriter.OutputType.json);
		file.writeString(json.prettyPrint(data),false);
	}
	
	/**
	 * If the file is missing, this fills the given object with defaults, saves it and returns it.
	 * Otherwise it returns a new object read from the file and ignores the argument, so callers
	 * must use the return value.
	 */
	public static SAVE_DATA load(SAVE_DATA data){
		Json json = new Json();
		if(!file.exists()){
			data.victories=0;
			for(int i=0;i<8;i++)
				for(int j=0;j<8;j++)
					data.deck[i][j]="vuoto";
			
			data.m_blackknight=0;data.m_cyclop=1;
			data.m_giant=1;data.m_golem=0;
			data.m_hydra=0;data.m_orb=0;
			data.m_phantom=1;data.m_phalanx=0;

			data.m_undead=1;data.m_adept=1;
			data.m_cinder=1;data.m_crystal=0;
			data.m_demon=0;data.m_dinosaur=0;
			data.m_elemental=0;data.m_guard=0;

			data.m_kami=0;data.m_lich=0;
			data.m_mask=0;data.m_mud=0;
			data.m_mutant=0;data.m_ogre=0;
			data.m_plant=0;data.m_slime=1;
			data.m_spectre=0;data.m_spirit=0;

			data.m_thug=0;data.m_zombie=0;
			
			// default starting deck
			data.deck[0][0]="m_slime";
			data.deck[1][0]="m_adept";
			data.deck[2][0]="m_cinder";
			data.deck[3][0]="m_giant";
			data.deck[4][0]="m_monk";
			data.deck[5][0]="m_phantom";
			data.deck[6][0]="m_cyclop";
			data.deck[7][0]="m_undead";
			save(data);
			return data;
			
		}
		// Any key missing from the file keeps the value set by the SAVE_DATA constructor, such as
		// an 8x8 deck of nulls.
		data = json.fromJson(SAVE_DATA.class,file);
		
		return data;

		
	}
	
	
	
	
	public Menu(GameStateManager gsm) {
		
		super(gsm);
		Game.stage=1;
		MusicManager.playmusic();
		
		SAVE_DATA save = new SAVE_DATA();
		// This makes sure the save file exists once the menu is open, because load writes the
		// defaults when the file is missing.
		save=load(save);
		
		Texture tex= Game.res.getTexture("menubutton");
		Texture texclick= Game.res.getTexture("menubutton_click");
		
		// Button positions are in hudCam coordinates, for example play at (125, 100), while render
		// draws the labels through the camera field.
		hostb= new GameButton(
				new TextureRegion(tex),
				new TextureRegion(texclick),
			125, 100,hudCam);
		manageb= new GameButton(
				new TextureRegion(tex),
				new TextureRegion(texclick),
			125, 60,hudCam);
		lead= new GameButton(new TextureRegion(tex),new TextureRegion(texclick),65, 60,hudCam);
		share= new GameButton(new TextureRegion(tex),new TextureRegion(texclick),65, 20,hudCam);
		rate= new GameButton(new TextureRegion(tex),new TextureRegion(texclick),125, 20,hudCam);
		
		// Each generator is disposed right after it builds its font. The fonts stay usable until
		// dispose releases them.
		fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 40;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1.5f;
		parameter.color = Color.WHITE;
		font = fgenerator.generateFont(parameter);
		fgenerator.dispose();
		
		
		
		fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 20;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1f;
		parameter.color = Color.WHITE;
		fontbuttons = fgenerator.generateFont(parameter);
		fgenerator.dispose();
		
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
		// The camera covers V_WIDTH by V_HEIGHT in virtual units with the y axis pointing up.
		sb.setProjectionMatrix(camera.combined);
		
		
		
		// collect the local IPv4 addresses; without one the game can't be hosted
		try {
			final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		    for (final NetworkInterface ni : Collections.list(interfaces)) {
		        for (final InetAddress address : Collections.list(ni.getInetAddresses())) {
		            // Only private-network IPv4 addresses are kept. A device with only loopback or
		            // IPv6 addresses ends up with an empty list.
		            if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
		                addresses.add(address.getHostAddress());
		    		    
		    		    System.out.println(addresses);
		            }
		        }
		    }
		} catch (SocketException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Each button is checked on its own, so more than one state change could be requested in the
	 * same frame.
	 */
	public void handleInput(){
		if(hostb.isJustClicked()){
			// With no address, the host state is not entered and only a console line is printed.
			if(addresses.size()>0){
				gsm.setState(8975);
			}else System.out.println("no wifi");
		}
		if(manageb.isJustClicked()){
			gsm.setState(82547);
		}
		if(lead.isJustClicked()){
			
		}
		if(share.isJustClicked()){
			game.actionResolver.shareapp();
			
		}
		if(rate.isJustClicked()){
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.pririnor.ritual.game.android");
			
		}
		
		
	}
	
	@Override
	public void update(float dt) {
		handleInput();
		camera.update();
		hostb.update(dt);
		manageb.update(dt);
		share.update(dt);
		rate.update(dt);
	}

	@Override
	public void render() {
		// The projection is set again every frame before the background and title are drawn.
		sb.setProjectionMatrix(camera.combined);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		sb.draw(Game.res.getTexture("back"),0,0,Game.V_WIDTH,Game.V_HEIGHT);
		font.draw(sb, "RITUAL", 45, 350);
		sb.end();
		
		hostb.render(sb);
		manageb.render(sb);
		
		rate.render(sb);
		
		sb.begin();
		
		
		fontbuttons.draw(sb, "V"+Game.version, 200,395);
		
		fontbuttons.draw(sb, "play", 105,108);
		fontbuttons.draw(sb, "manage", 90,68);
		fontbuttons.draw(sb, "rate us", 90,28);
		// The list is filled only in the constructor, so the hint stays on screen until a new Menu
		// is built.
		if(addresses.size()==0)
			fontbuttons.draw(sb, "turn on wifi to play!", 35,310);
		sb.end();
	}

	@Override
	public void dispose() {
		// Only the two fonts are released here. The textures come from Game.res and are not
		// disposed by the menu.
		font.dispose();
		fontbuttons.dispose();
	}

}
