/*
 * Runs a deck-editing screen: the constructor loads save data, fills a 4×9 collection grid of
 * creature texture names with matching owned counts, and copies the saved 8×2 deck grid. Taps in
 * the top band of the screen act on the deck grid, taps below it act on the collection grid. The
 * fields xselectedcella, yselectedcella and scambiosudeck hold a two-tap selection that tap()
 * reads and render() highlights. pan() scrolls only the collection, and the save button writes the
 * deck back into freshly loaded save data before switching state.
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
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;

public class Manage extends GameState implements GestureDetector.GestureListener
{

	
	/**
	 * Set to "vuoto" in every cell by the constructor and drawn beneath each deck tile as its
	 * background.
	 */
	public static String mapper [][];
	
	/**
	 * Deck grid indexed [column][row], copied from the save in the constructor, edited by tap(),
	 * and written back by the save button.
	 */
	public static String deck [][];
	
	/**
	 * Size of both mapper and deck; cellidentifyX and cellidentifyY scan these bounds.
	 */
	public static int width = 8;
	public static int height = 2;
	
	/**
	 * Parallel collection grids indexed [column][row], so the same index pairs a texture name with
	 * its owned count; only rows 0 to 6 are filled, and rows 7 and 8 keep "vuoto" and 999.
	 */
	public static String creaturestoshow [][];
	public static int creatureamount [][];
	
	static int colonne = 4;
	static int righe = 9;
	
	/**
	 * Gates the deck grid drawing in render(); set true by the constructor and after deck edits.
	 */
	public static boolean aggiornatastiera = false;
	
	int page = 0;
	int scroll = 0;
	
	// 9999 means no cell is selected
	int xselectedcella = 9999;
	int yselectedcella = 9999;
	
	/**
	 * True when the selected coordinates point into deck (a swap is pending), false when they
	 * point into the collection grids.
	 */
	boolean scambiosudeck = false;
	
	String selectedcreature = "";
	
	GameButton save, chest;
	
	/**
	 * vec receives taps unprojected through the inherited cam for the fixed deck grid, vec2
	 * through the scrolling camera for the collection.
	 */
	Vector3 vec, vec2;
	
	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	
	BitmapFont font, fontbuttons;
	
	OrthographicCamera camera;
	
	public Manage(GameStateManager gsm) 
	{
		super(gsm);
		
		Texture tex = Game.res.getTexture("menubutton");
		Texture texclick = Game.res.getTexture("menubutton_click");

		save = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 60, 375, hudCam);
		
		tex = Game.res.getTexture("chest");
		texclick = Game.res.getTexture("chest_click");

		chest = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 225, 375, hudCam);
		
		
		Menu.SAVE_DATA data = new Menu.SAVE_DATA();
		
		data = Menu.load(data);
		
		scroll = data.scroll;
		
		vec = new Vector3();
		vec2 = new Vector3();
		
		mapper = new String[width][height];
		
		deck = new String[width][height];
		
		creaturestoshow = new String [colonne][righe];
		creatureamount = new int [colonne][righe];
		
		// 999 acts as a marker: render() draws neither a count nor an egg for it, so unfilled
		// slots show only their texture.
		for(int i=0; i<colonne; i++)
		{
			for(int j=0; j<righe; j++)
			{
				creatureamount[i][j] = 999;
			}
		}
		
		// Each assignment must use the same index as the matching name assigned below, or counts
		// and creatures drift apart.
		creatureamount[0][0] = data.m_blackknight;
		creatureamount[1][0] = data.m_cyclop;
		creatureamount[2][0] = data.m_giant;
		creatureamount[3][0] = data.m_golem;
		
		creatureamount[0][1] = data.m_hydra;
		creatureamount[1][1] = data.m_orb;
		creatureamount[2][1] = data.m_phantom;
		creatureamount[3][1] = data.m_phalanx;
		
		creatureamount[0][2] = data.m_undead;
		creatureamount[1][2] = data.m_adept;
		creatureamount[2][2] = data.m_cinder;
		creatureamount[3][2] = data.m_crystal;
		
		creatureamount[0][3] = data.m_demon;
		creatureamount[1][3] = data.m_dinosaur;
		creatureamount[2][3] = data.m_elemental;
		creatureamount[3][3] = data.m_guard;
		
		creatureamount[0][4] = data.m_kami;
		creatureamount[1][4] = data.m_lich;
		creatureamount[2][4] = data.m_mask;
		creatureamount[3][4] = data.m_mud;
		
		creatureamount[0][5] = data.m_mutant;
		creatureamount[1][5] = data.m_ogre;
		creatureamount[2][5] = data.m_plant;
		creatureamount[3][5] = data.m_slime;
		
		creatureamount[0][6] = data.m_spectre;
		creatureamount[1][6] = data.m_spirit;
		creatureamount[2][6] = data.m_thug;
		creatureamount[3][6] = data.m_zombie;
		
		
		
		for(int i=0; i<colonne; i++)
		{
			for(int j=0; j<righe; j++)
			{
				creaturestoshow[i][j] = "vuoto";
			}
		}
		
		creaturestoshow [0][0] = "m_blackknight";
		creaturestoshow [1][0] = "m_cyclop";
		creaturestoshow [2][0] = "m_giant";
		creaturestoshow [3][0] = "m_golem";
		
		creaturestoshow [0][1] = "m_hydra";
		creaturestoshow [1][1] = "m_orb";
		creaturestoshow [2][1] = "m_phantom";
		creaturestoshow [3][1] = "m_phalanx";
		
		creaturestoshow [0][2] = "m_undead";
		creaturestoshow [1][2] = "m_adept";
		creaturestoshow [2][2] = "m_cinder";
		creaturestoshow [3][2] = "m_crystal";
		
		creaturestoshow [0][3] = "m_demon";
		creaturestoshow [1][3] = "m_dinosaur";
		creaturestoshow [2][3] = "m_elemental";
		creaturestoshow [3][3] = "m_guard";
		
		creaturestoshow [0][4] = "m_kami";
		creaturestoshow [1][4] = "m_lich";
		creaturestoshow [2][4] = "m_mask";
		creaturestoshow [3][4] = "m_mud";
		
		creaturestoshow [0][5] = "m_mutant";
		creaturestoshow [1][5] = "m_ogre";
		creaturestoshow [2][5] = "m_plant";
		creaturestoshow [3][5] = "m_slime";
		
		creaturestoshow [0][6] = "m_spectre";
		creaturestoshow [1][6] = "m_spirit";
		creaturestoshow [2][6] = "m_thug";
		creaturestoshow [3][6] = "m_zombie";

		
		
		for(int i=0; i<width; i++)
		{
			for(int j=0; j<height; j++)
			{
				mapper[i][j] = "vuoto";
			}
		}
		
		
		// Copied element by element, so data.deck must be at least width × height.
		for(int i=0; i<width; i++)
		{
			for(int j=0; j<height; j++)
			{
				deck[i][j] = data.deck[i][j];
			}
		}

	
		aggiornatastiera = true;
		
		// Each font gets its own generator, disposed right after generation; the generated fonts
		// live on until dispose().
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
		
		// Routes taps and pans to this object's GestureListener methods.
		Gdx.input.setInputProcessor(new GestureDetector(this));
		
		
	}

	@Override
	public void handleInput() 
	{
		// Loading a fresh save keeps every field other than deck at its saved value; only deck is
		// overwritten before saving and switching to state 12345.
		if(save.isJustClicked())
		{
			Menu.SAVE_DATA data = new Menu.SAVE_DATA();
			
			data = Menu.load(data);
			
			for(int i=0; i<width; i++)
			{
				for(int j=0; j<height; j++)
				{
					data.deck[i][j] = deck[i][j];
				}
			}
			
			Menu.save(data);
			
			gsm.setState(12345);
		}
		
		if(chest.isJustClicked())
		{
			gsm.setState(93811);
		}
		
	}

	@Override
	public void update(float dt) 
	{
		handleInput();
		
		// Applies any clamping pan() did to the camera position since the last frame.
		camera.update();
		
		save.update(dt);
		chest.update(dt);
		
		
	}

	@Override
	public void render() 
	{

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		
		
		sb.begin();
		
		
		// Collection pass with the scrolling camera: cell (i,k) sits at x = i*64 + 12.5, y = 225 -
		// k*64, so row 0 is at y 225 and row 6 at y -159; layers are slot, selection overlay,
		// creature, then count or egg.
		sb.setProjectionMatrix(camera.combined);
		
		
		fontbuttons.draw(sb, "your creatures", 10, 280);
		
		
		for(int i=0; i<colonne; i++)
		{
			for(int k=0; k<righe;k++)
			{
				sb.draw(Game.res.getTexture("vuoto"), (i*2*32) + 15 - 2.5f, -k*2*32 + 225, 32, 32);
				
				// The highlight is drawn here only for a collection selection; a deck selection is
				// highlighted in the second pass.
				if(xselectedcella != 9999 && yselectedcella != 9999 && !scambiosudeck)
				{
					sb.draw(Game.res.getTexture("selezionecreatura"), (xselectedcella*2*32) + 15 - 2.5f, -(yselectedcella)*2*32 + 225, 32, 32); 
				}
				
				sb.draw(Game.res.getTexture(creaturestoshow[i][k]), (i*2*32) + 15 - 2.5f, -k*2*32 + 225, 32, 32);
				
				// A positive count is printed over the cell, zero covers the creature with an egg,
				// and 999 shows nothing.
				if(creatureamount[i][k] != 999 && creatureamount[i][k] != 0)
				{
					fontbuttons.draw(sb, "" + creatureamount[i][k], (i*2*32) + 20 - 2.5f, -k*2*32 + 225 - 5);
				}
				
				else if(creatureamount[i][k] != 999 && creatureamount[i][k] == 0)
				{
					sb.draw(Game.res.getTexture("egg"), (i*2*32) + 15 - 2.5f, -k*2*32 + 225, 32, 32);
				}

				
			}
		}
		
		
		
		sb.end();
		
		// The second batch switches to the inherited cam, so the header and deck stay fixed while
		// the collection scrolls beneath; sfumino is drawn first so the deck tiles cover it.
		sb.begin();
		
		sb.setProjectionMatrix(cam.combined);
		
		sb.draw(Game.res.getTexture("sfumino"), -2.5f, 290, 250, 200);
		
		sb.draw(Game.res.getTexture("scroll"), 130, 359, 32, 32);

		
		if(aggiornatastiera)
		{
			for(int i=0; i<width; i++)
			{
				for(int j=0; j<height; j++)
				{
					// Deck cell (i,j) sits at x = i*32 - 2.5, y = 290 + j*32, with the mapper tile
					// drawn under the deck tile.
					sb.draw(Game.res.getTexture(mapper[i][j]), (i*32) - 2.5f, (j*32) + 80 + 210, 32, 32);
					sb.draw(Game.res.getTexture(deck[i][j]), (i*32) - 2.5f, (j*32) + 80 + 210, 32, 32);
					
					if(scambiosudeck)
					{
						sb.draw(Game.res.getTexture("selezionecreatura"), (xselectedcella*32) - 2.5f, (yselectedcella*32) + 80 + 210, 32, 32);
					}
					
					if(i == width && j == height)
					{
						aggiornatastiera = false;
					}
			
				}
			}
		}
		

		sb.end();
		
		// Buttons are rendered between the two batches, outside any begin/end pair.
		save.render(sb);
		chest.render(sb);
		
		sb.begin();
		
		fontbuttons.draw(sb, "save & exit", 10, 382);
		fontbuttons.draw(sb, "" + scroll, 160, 382);
		
		sb.end();
		
	}

	@Override
	public void dispose() {
		font.dispose();
		fontbuttons.dispose();
	}
	
	
	public boolean touchDown(float x, float y, int pointer, int button) 
	{
		
		return false;
	}
	
	
	/**
	 * Returns the last column whose left edge lies strictly left of touchX: for touchX 70, edges
	 * 0, 32 and 64 pass and 96 fails, giving 2; touchX ≤ 0 gives 0 and anything past 224 gives 7.
	 */
	public static int cellidentifyX(float touchX)
	{
		int x = 0;
		
		for(int i=0; i<width; i++)
		{
			int n = (i*32);
			
			if(touchX > n)
			{
				x = i;
			}
			
		}

		return x;
	}
	
	
	/**
	 * Same scan with row edges 290 and 322: touchY 330 passes both and gives row 1, while any
	 * touchY ≤ 322, including below the grid, gives 0.
	 */
	public static int cellidentifyY(float touchY)
	{
		int y = 0;
		
		for(int i=0; i<height; i++)
		{
			int n = ((i*32) + 80 + 210);
			
			if(touchY > n)
			{
				y = i;
			}
			
		}

		return y;
	}
	
	
	/**
	 * Column edges are 64 apart: touchX 100 passes 0 and 64 and gives 1; results stay within 0 to
	 * 3.
	 */
	public static int cellidentifyX2(float touchX)
	{
		int x = 0;
		
		for(int i=0; i<colonne; i++)
		{
			int n = (i*2*32);
			
			if(touchX > n)
			{
				x = i;
			}
			
		}

		return x;
	}
	
	
	/**
	 * massimo is 4*64 + 225 = 481, so the threshold n is 256 - 64i (256, 192, 128, … down to
	 * -256); the result is the last i with touchY below its threshold, e.g. touchY 100 passes i 0
	 * to 2, fails at 64, and gives 2.
	 */
	public static int cellidentifyY2(float touchY)
	{
		int y = 0;
		
		for(int i=0; i<righe; i++)
		{
			int massimo = (righe-5)*2*32 + 225;
			int n = massimo - (i*2*32 + 225);
			
			if(touchY < n)
			{
				y = i;
			}
			
		}

		return y;
	}
	

	@Override
	public boolean tap(float x, float y, int count, int button) 
	{
		vec.x = x;
		vec.y = y;
		vec.z = 0;
		
		cam.unproject(vec);
		
		vec2.x = x;
		vec2.y = y;
		vec2.z = 0;
		
		camera.unproject(vec2);
		
		
		// Uses the raw, top-down screen y: on an 800-pixel-high screen, taps at y ≤ 250 act on the
		// deck and lower taps act on the collection.
		if(y <= Gdx.graphics.getHeight() - 550)
		{
			if(xselectedcella != 9999 && yselectedcella != 9999)
			{
				// A collection creature is selected, so the tap places it into the tapped deck
				// cell.
				if(!scambiosudeck)
				{
					// A deck cell holding "m_monk" is never overwritten; the tap is ignored and
					// the selection kept.
					if(deck[cellidentifyX(vec.x)][cellidentifyY(vec.y)].equals("m_monk"))
					{
						return false;
					}
					
					// Counts copies of the selected creature already in the deck; placement is
					// allowed only below the owned count, e.g. owned 2 with two placed fails 2 < 2
					// and clears the selection.
					int quantiintavola = 0;
					
					for(int i=0; i<width; i++)
					{
						for(int j=0; j<height; j++)
						{
							if(deck[i][j].equals(creaturestoshow[xselectedcella][yselectedcella]))
							{
								quantiintavola++;
							}
						}
					}
					
					System.out.println(quantiintavola + "/" + creatureamount[xselectedcella][yselectedcella]);
					
					if(quantiintavola < creatureamount[xselectedcella][yselectedcella])
					{
						// The selection is kept after placing, so further taps place more copies
						// until the limit is hit.
						deck[cellidentifyX(vec.x)][cellidentifyY(vec.y)] = creaturestoshow[xselectedcella][yselectedcella];
						
						aggiornatastiera = true;
					}
					
					else
					{
						xselectedcella = 9999;
						yselectedcella = 9999;
						
						return false;
					}
				}
				
				else
				{
					// A deck cell is selected, so its contents swap with the tapped deck cell, and
					// then both selection and swap mode are cleared.
					String temp = deck[xselectedcella][yselectedcella];
					deck[xselectedcella][yselectedcella] = deck[cellidentifyX(vec.x)][cellidentifyY(vec.y)];
					deck[cellidentifyX(vec.x)][cellidentifyY(vec.y)] = temp;
					
					scambiosudeck = false;
					
					xselectedcella = 9999;
					yselectedcella = 9999;
				}
				
			}
			
			else
			{
				// Nothing is selected, so the tapped deck cell becomes the swap source.
				scambiosudeck = true;
				
				xselectedcella = cellidentifyX(vec.x);
				yselectedcella = cellidentifyY(vec.y);
				
				aggiornatastiera = true;
			}
		}
		
		else if(y > Gdx.graphics.getHeight() - 550)
		{
			// Taps on the collection are ignored while a deck cell is selected.
			if(!scambiosudeck)
			{
				// Tapping the already selected collection cell clears the selection; any other
				// cell becomes the new selection.
				if(xselectedcella == cellidentifyX2(vec2.x) && yselectedcella == cellidentifyY2(vec2.y))
				{
					xselectedcella = 9999;
					yselectedcella = 9999;
				}
				
				else
				{
					if(xselectedcella != cellidentifyX2(vec2.x) && yselectedcella != cellidentifyY2(vec2.y))
					{
						xselectedcella = cellidentifyX2(vec2.x);
						yselectedcella = cellidentifyY2(vec2.y);
					}
					
					else
					{
						xselectedcella = cellidentifyX2(vec2.x);
						yselectedcella = cellidentifyY2(vec2.y);
					}
				}
			}
		}
		
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		
		// Moves the camera by half the finger's deltaY only while y is within -95 to 200, then
		// clamps it to 10 to 200: y 195 with deltaY 20 moves to 205 and is set back to 200.
		if(camera.position.y <= 200 && camera.position.y >= -95)
		{
			camera.translate(0, (float) (deltaY * 0.5));
            camera.update();
		}
		
		if(camera.position.y > 200)
		{
			camera.position.y = 200;
		}
		
		else
		{
			if(camera.position.y < 10)
			{
				camera.position.y = 10;
			}
		}
		
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}


}
