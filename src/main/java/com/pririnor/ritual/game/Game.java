/*
 * Sets the app up once and then drives it every frame. create fills the shared static Content res
 * with music, sounds and textures under string keys. It then builds one SpriteBatch and two
 * cameras with the same 250 by 400 viewport, and only then hands this object to a new
 * GameStateManager, which reaches them through the three getters. render passes each frame to that
 * manager, updating with the frame time before drawing. The static stage field is also read and
 * written by the listener thread in Server.
 */
package com.pririnor.ritual.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import handlers.BoundedCamera;
import handlers.Content;
import handlers.GameStateManager;

public class Game extends ApplicationAdapter {

	public static final String TITLE = "GAME";
	/**
	 * Viewport size in world units; both cameras use these values, so button positions elsewhere
	 * are measured against 250 by 400.
	 */
	public static final int V_WIDTH = 250;
	public static final int V_HEIGHT = 400;
	public static final int SCALE = 2;
	public static final float version=1.6f;
	/**
	 * Volatile because the Server listener thread reads it and moves it through 4, 5 and 6 while
	 * the render thread runs; a plain field could leave one thread with a stale value.
	 */
	public static volatile int stage;
	public ActionResolver actionResolver;
	/**
	 * Set to true by Server.opensocket before its listener thread starts.
	 */
	public static boolean serveropened=false;
	
	/**
	 * Static so other classes reach loaded assets without a Game reference; it stays null until
	 * create runs, and MusicManager reads it in its static initializers, so that class must not be
	 * loaded before then.
	 */
	public static Content res;
	
	private SpriteBatch batch;
	
	private OrthographicCamera hudCam;
	
	/**
	 * Only stores the platform hooks; no assets or cameras exist until create is called.
	 */
	public Game(ActionResolver actionResolver){
		this.actionResolver=actionResolver;
		
	}
	
	
	private GameStateManager gsm;

	private BoundedCamera cam;
	Texture img;
	@Override
	public void create () {
		// Every asset is registered under a short key, and later lookups must use exactly these
		// strings, for example MusicManager asks for "click" and the colour names.
		res = new Content();
		res.loadMusic("music/music.mp3", "music");
		res.loadSound("music/click.wav", "click");
		res.loadSound("music/blue.wav", "blue");
		res.loadSound("music/red.wav", "red");
		res.loadSound("music/yellow.wav", "yellow");
		res.loadSound("music/purple.wav", "purple");
		res.loadSound("music/black.wav", "black");
		res.loadSound("music/white.wav", "white");
		res.loadSound("music/green.wav", "green");
		
		// Card keys are the same strings stored in the boards that Server reads, where "vuoto"
		// marks an empty cell; MusicManager.playSoundTypeM also matches on these keys.
		res.loadTexture("Cards/m_blackknight.png", "m_blackknight");
		res.loadTexture("Cards/m_cyclop.png", "m_cyclop");
		res.loadTexture("Cards/m_giant.png", "m_giant");
		res.loadTexture("Cards/m_golem.png", "m_golem");
		res.loadTexture("Cards/m_hydra.png", "m_hydra");
		res.loadTexture("Cards/m_orb.png", "m_orb");
		res.loadTexture("Cards/m_phantom.png", "m_phantom");
		res.loadTexture("Cards/m_phalanx.png", "m_phalanx");
		res.loadTexture("Cards/m_undead.png", "m_undead");
		res.loadTexture("Cards/m_adept.png", "m_adept");
		res.loadTexture("Cards/m_cinder.png", "m_cinder");
		res.loadTexture("Cards/m_crystal.png", "m_crystal");
		res.loadTexture("Cards/m_demon.png", "m_demon");
		res.loadTexture("Cards/m_dinosaur.png", "m_dinosaur");
		res.loadTexture("Cards/m_elemental.png", "m_elemental");
		res.loadTexture("Cards/m_guard.png", "m_guard");
		res.loadTexture("Cards/m_kami.png", "m_kami");
		res.loadTexture("Cards/m_lich.png", "m_lich");
		res.loadTexture("Cards/m_mask.png", "m_mask");
		res.loadTexture("Cards/m_mud.png", "m_mud");
		res.loadTexture("Cards/m_mutant.png", "m_mutant");
		res.loadTexture("Cards/m_ogre.png", "m_ogre");
		res.loadTexture("Cards/m_plant.png", "m_plant");
		res.loadTexture("Cards/m_slime.png", "m_slime");
		res.loadTexture("Cards/m_spectre.png", "m_spectre");
		res.loadTexture("Cards/m_spirit.png", "m_spirit");
		res.loadTexture("Cards/m_thug.png", "m_thug");
		res.loadTexture("Cards/m_zombie.png", "m_zombie");
		res.loadTexture("Cards/m_monk.png", "m_monk");
		res.loadTexture("Cards/vuoto.png", "vuoto");
		
		res.loadTexture("Cards/capture.png", "capture");
		res.loadTexture("Cards/creatures.png", "creatures");
		res.loadTexture("Cards/movement.png", "movement");
		
		res.loadTexture("Booster_Pack/boosterpack_red.png", "boosterpack_red");
		res.loadTexture("Booster_Pack/boosterpack_orange.png", "boosterpack_orange");
		res.loadTexture("Booster_Pack/boosterpack_blue.png", "boosterpack_blue");
		res.loadTexture("Booster_Pack/boosterpack_purple.png", "boosterpack_purple");
		res.loadTexture("Booster_Pack/boosterpack_green.png", "boosterpack_green");
		res.loadTexture("Booster_Pack/boosterpack_white.png", "boosterpack_white");
		res.loadTexture("Booster_Pack/boosterpack_black.png", "boosterpack_black");
		res.loadTexture("Booster_Pack/boosterpack_special.png", "boosterpack_special");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_red_click.png", "boosterpack_red_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_orange_click.png", "boosterpack_orange_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_blue_click.png", "boosterpack_blue_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_purple_click.png", "boosterpack_purple_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_green_click.png", "boosterpack_green_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_white_click.png", "boosterpack_white_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_black_click.png", "boosterpack_black_click");
		res.loadTexture("Booster_Pack/clickfx/boosterpack_special_click.png", "boosterpack_special_click");
		
		res.loadTexture("hud/energy.png", "energy");
		
		res.loadTexture("hud/scroll.png", "scroll");
		res.loadTexture("hud/sfumino.png", "sfumino");
		res.loadTexture("hud/egg.png", "egg");
		res.loadTexture("hud/chest.png", "chest");
		res.loadTexture("hud/chest_click.png", "chest_click");
		res.loadTexture("hud/selezionecreatura.png", "selezionecreatura");
		res.loadTexture("hud/back.png", "back");
		res.loadTexture("hud/backgs_logo_VR.png", "backgs_logo_VR");
		res.loadTexture("hud/menubutton.png", "menubutton");
		res.loadTexture("hud/menubutton_click.png", "menubutton_click");
		
		batch = new SpriteBatch();



		cam = new BoundedCamera();
		// false means y grows upwards, with (0,0) at the bottom-left of the 250 by 400 view.
		cam.setToOrtho(false, V_WIDTH, V_HEIGHT);

		// create hud camera
		hudCam = new OrthographicCamera();
		// Kept as a separate camera so HUD drawing is unaffected by whatever is done to the world
		// camera.
		hudCam.setToOrtho(false, V_WIDTH, V_HEIGHT);
		
		// Must come after the batch and both cameras exist, because the manager gets this object
		// and may call the getters; built earlier it would receive null.
		gsm = new GameStateManager(this);
		
		// Catching back and menu keeps the platform from handling them itself, so game states can
		// react to them instead.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
	}

	@Override
	public void render () {
		
		// Updating before rendering makes each drawn frame show the state from this frame's input.
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render();
	}
	public SpriteBatch getSpriteBatch() {
		return batch;
	}
	public BoundedCamera getCamera(){
		return cam;
	}
	public OrthographicCamera getHUDCamera(){
		return hudCam;
	}
}
