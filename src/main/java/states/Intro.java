/*
 * Shows a logo full-screen, then after two seconds switches to a how-to-play page with icons and a
 * begin button that moves to state 12345. A java.util.Timer thread flips the volatile step field
 * from 0 to 1. The render thread reads that field to choose which page to draw. handleInput also
 * checks it, so the button counts only once the instructions are showing.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;

import java.util.Timer;
import java.util.TimerTask;

public class Intro extends GameState{

	/**
	 * 0 shows the logo and 1 shows the instructions; volatile because the Timer thread writes it.
	 */
	volatile int step = 0;
	GameButton ok;

	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	BitmapFont font;
	BitmapFont fontbuttons;
	OrthographicCamera camera;
	Timer timer;
	
	public Intro(GameStateManager gsm) {
		super(gsm);
		Game.stage = 1;  //INTRODUCTION
		
		Texture tex = Game.res.getTexture("menubutton");
		Texture texclick = Game.res.getTexture("menubutton_click");
		// The "begin >" label drawn in render() at (90, 32) sits over this button.
		ok = new GameButton(new TextureRegion(tex),new TextureRegion(texclick) ,125,24,hudCam);
		
		// Uses a 30 px font for the heading and a 20 px font for the body text and button label.
		fgenerator = new  FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 30;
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
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false,Game.V_WIDTH,Game.V_HEIGHT);
		sb.setProjectionMatrix(camera.combined);
		
		
		
		// after two seconds the logo gives way to the instructions
		timer=new Timer();
		// Runs once on the Timer's own thread after 2000 ms and touches nothing but step.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				step =1;
				
			}
		}, 2000);
		
	}
	
	@Override
	public void handleInput() {
		
		// The button is still updated during the logo, so this step check keeps an early click
		// from leaving the screen.
		if (ok.isJustClicked() && step ==1) {
			gsm.setState(12345);
		}
		
	}

	@Override
	public void update(float dt) {
		
		handleInput();
		camera.update();
		ok.update(dt);
		
	}

	@Override
	public void render() {
		
		sb.setProjectionMatrix(camera.combined);
		Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
		
		if (step==0) {
		
			sb.begin();
			
			sb.draw(Game.res.getTexture("backgs_logo_VR"), 0, 0,Game.V_WIDTH,Game.V_HEIGHT);
			sb.end();
			
		}else if (step  == 1) {
			
			// The button is drawn before the text batch so the label and icons appear over it.
			ok.render(sb);
			
			sb.begin();
			font.draw(sb, "HOW TO PLAY", 25, 380);
			fontbuttons.draw(sb, "Welcome to Ritual. \n"
					+ "With the power of Wi-Fi \n"
					+ "crush the enemy forces. \n"
					+ "Each monster will use   \n"
					+ "energy to move:         \n"
					+ "Win games by eating all \n"
					+ "the enemy monsters and  \n"
					+ "leaving him only with   \n"
					+ "the monk:               \n"
					+ "At the end of every game\n"
					+ "you will receive a pack \n"
					+ "containing some monsters\n"
					+ "Spend scrolls:          \n"
					+ "to buy new packs:       \n", 5, 345);
			// Each icon is placed beside one of the text lines ending in a colon: energy, monk,
			// scroll and chest.
			sb.draw(Game.res.getTexture("energy"), 150,233,32,32);
			sb.draw(Game.res.getTexture("m_monk"), 100,145,32,32);
			sb.draw(Game.res.getTexture("scroll"), 140,58,32,32);
			sb.draw(Game.res.getTexture("chest"), 185,38,32,32);
			fontbuttons.draw(sb, "begin >", 90, 32);
			sb.end();
			
		}
		
		sb.begin();
		
		
		sb.end();
		
		
		
	}

	@Override
	public void dispose() {
		// Cancelling the Timer drops the pending task if the state is disposed within two seconds,
		// and it ends the Timer's thread.
		timer.cancel();
		font.dispose();
		fontbuttons.dispose();
	}

}
