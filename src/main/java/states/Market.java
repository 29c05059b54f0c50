/*
 * Shows a market with three pack purchase buttons priced 30, 55 and 100 plus a back button, drawn
 * over a full-screen background with the player's scroll balance. A purchase is accepted only when
 * the balance read at construction covers the cost. It then reloads the save, subtracts the cost,
 * saves, passes a per-pack value to Packs.setoverallscore and switches to state 123576.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;

public class Market extends GameState 
{
	
	/**
	 * Read once in the constructor; a purchase lowers the saved value, not this field.
	 */
	int scroll = 0;
	
	/**
	 * Compared against scroll to enable each button and drawn beside the pack labels.
	 */
	int costsmall = 30;
	int costmedium = 55;
	int costbig = 100;
	
	String name = "";
	
	GameButton small, medium, big, back;
	
	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	
	BitmapFont font, fontbuttons;
	
	OrthographicCamera camera;
	
	public Market(GameStateManager gsm)
	{
		super(gsm);
		
		// Construction sets Game.stage to 1.
		Game.stage = 1;
		
		Menu.SAVE_DATA data = new Menu.SAVE_DATA();
		
		data = Menu.load(data);
		
		scroll = data.scroll;
		
		Texture tex = Game.res.getTexture("menubutton");
		Texture texclick = Game.res.getTexture("menubutton_click");
		
		small = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 190, 225, hudCam);
		medium = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 190, 165, hudCam);
		big = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 190, 105, hudCam);
		
		back = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 125, 60, hudCam);
		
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
		sb.setProjectionMatrix(camera.combined);
		
	}

	@Override
	public void handleInput() 
	{
		// A button is queried only when affordable: with scroll 60, small leaves 30 and medium
		// leaves 5, so both work, while big would leave -40 and its clicks are ignored.
		if(scroll-costsmall >= 0)
		{
			if(small.isJustClicked())
			{
				// Reloading before subtracting keeps the other saved fields, and saving before the
				// state switch makes the deduction persist.
				Menu.SAVE_DATA data = new Menu.SAVE_DATA();
				
				data = Menu.load(data);
				
				data.scroll -= costsmall;
				
				Menu.save(data);
				
				// Packs.setoverallscore receives 32, 34 or 67 depending on the pack bought.
				Packs.setoverallscore(32);
				
				gsm.setState(123576);
			}
		}
		
		if(scroll-costmedium >= 0)
		{
			if(medium.isJustClicked())
			{
				Menu.SAVE_DATA data = new Menu.SAVE_DATA();
				
				data = Menu.load(data);
				
				data.scroll -= costmedium;
				
				Menu.save(data);
				
				Packs.setoverallscore(34);
				
				gsm.setState(123576);
			}
		}
		
		if(scroll-costbig >= 0)
		{
			if(big.isJustClicked())
			{
				Menu.SAVE_DATA data = new Menu.SAVE_DATA();
				
				data = Menu.load(data);
				
				data.scroll -= costbig;
				
				Menu.save(data);
				
				Packs.setoverallscore(67);
				
				gsm.setState(123576);
			}
		}
		
		// Back needs no balance and switches to state 12345.
		if(back.isJustClicked())
		{
			gsm.setState(12345);
		}
		
	}

	@Override
	public void update(float dt) {
		
		handleInput();
		
		camera.update();
		
		small.update(dt);
		medium.update(dt);
		big.update(dt);
		
		back.update(dt);
		
	}

	@Override
	public void render() 
	{
		// The projection is set before begin so the whole first batch uses the fixed camera.
		sb.setProjectionMatrix(camera.combined);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		
		sb.draw(Game.res.getTexture("back"), 0, 0, Game.V_WIDTH, Game.V_HEIGHT);
		
		font.draw(sb, "MARKET", 45, 350);
		
		sb.end();
		
		// Buttons are drawn between batches so the labels and costs drawn afterwards sit on top of
		// them.
		small.render(sb);
		medium.render(sb);
		big.render(sb);
		back.render(sb);
		
		
		sb.begin();
		
		//SMALL
		
		fontbuttons.draw(sb, "small pack:", 10, 225 + 6);
		
		
		//MEDIUM
		
		fontbuttons.draw(sb, "medium pack:", 3, 165 + 6);
		
		//BIG
		
		fontbuttons.draw(sb, "big pack:", 10, 105 + 6);
		
		//COST
		
		fontbuttons.draw(sb, "" + costsmall, 170, 225 + 6);
		fontbuttons.draw(sb, "" + costmedium, 170, 165 + 6);
		fontbuttons.draw(sb, "" + costbig, 170, 105 + 6);
		
		// The balance shown is the cached field from construction.
		sb.draw(Game.res.getTexture("scroll"), 85, 274, 32, 32);
		
		fontbuttons.draw(sb, "" + scroll, 115, 297);
		
		//BACK
		
		fontbuttons.draw(sb, "back", 100, 66);
	
		sb.end();
		
		
	}

	@Override
	public void dispose() {
		font.dispose();
		fontbuttons.dispose();
	}

}
