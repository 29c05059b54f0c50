/*
 * Runs the booster-pack screen: a game state that shows one pack button and, on each tap, draws a
 * monster name from a 7-by-4 grid, records it in the saved collection and shows it inside its
 * rarity frame. The constructor sets how many monsters the pack holds from the static
 * overallscore, picks the pack colour and reads the scroll count from save data. Each frame,
 * update runs handleInput and then updates the single button that matches typebooster, and render
 * draws that button plus the last monster drawn. Static fields (monstersbustato, typebooster,
 * scroll, overallscore) keep their values across instances, so setoverallscore must run before the
 * state is built for the score to count. Once the pack is empty, the next tap resets
 * monstersbustato and switches to state 12345.
 */
package states;

import static board.Entities.returnenergycost;
import static board.Entities.returnmaxcardsforrarity;
import static board.Entities.returnrarity;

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
import handlers.RandInt;

/**
 * Game state for opening one booster pack; the counters it holds are per instance, but the drawn
 * monster and pack type are static.
 */
public class Packs extends GameState{

	/**
	 * Monster texture names indexed [colour column][row]; the first index matches the typebooster
	 * values 0 to 6, so a coloured pack favours one column.
	 */
	public static String [][] monsters;
	
	/**
	 * Sizes of the monsters grid; opennormalbooster uses width-1 and height-1 as the upper bounds
	 * for its random picks.
	 */
	static int width = 7;
	static int height = 4;
	
	/**
	 * Score read only by the constructor to size the pack, so a change made after the state exists
	 * has no effect until a new Packs is built.
	 */
	public static double overallscore = 0;
	
	/**
	 * Selects which single pack button is updated and drawn (0 to 7) and which column
	 * opennormalbooster favours; 7 draws from the whole grid.
	 */
	public static int typebooster = 7;
	
	/**
	 * Name of the monster drawn last; the sentinel "niente" means none yet, and render shows the
	 * prompt text instead of a card.
	 */
	public static String monstersbustato = "niente";
	
	/**
	 * Copy of the saved scroll total used for the on-screen counter; it is refreshed from the save
	 * in the constructor and after every assignment.
	 */
	static int scroll = 0;
	
	/**
	 * Number of monsters this pack yields, set once by the score thresholds; it stays 0 if
	 * overallscore is above 100.
	 */
	int MonInBooster = 0;
	/**
	 * How many monsters have been drawn so far; a tap draws only while this is below MonInBooster.
	 */
	int MonSbustati = 0;
	
	/**
	 * True when the last drawn monster was already at its maximum and was turned into scrolls,
	 * which makes render show the recycle message.
	 */
	boolean rec = false;
	
	GameButton recicle;
	
	/**
	 * One button per pack colour, all placed at the same spot; only the one chosen by typebooster
	 * is updated and drawn.
	 */
	GameButton red;
	GameButton orange;
	GameButton blue;
	GameButton purple;
	GameButton green;
	GameButton white;
	GameButton black;
	GameButton special;
	
	FreeTypeFontGenerator fgenerator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	/**
	 * Both fonts are built from the same TTF file at different sizes; fontbuttons draws all of the
	 * screen's text.
	 */
	BitmapFont font;
	BitmapFont fontbuttons;
	
	OrthographicCamera camera;
	
	/**
	 * Sets up the pack size, pack type, monster grid, buttons, fonts and camera; the save is
	 * loaded here so the scroll counter is right on the first frame.
	 */
	public Packs(GameStateManager gsm) {
		super(gsm);

		// Example: a score of 50 falls in the second band, giving a 2-monster pack; 33 itself
		// still gives 1, and 66 gives 2.
		if(overallscore <= 33){
			MonInBooster = 1;
		}else if(overallscore > 33 && overallscore <= 66){
			MonInBooster = 2;
		}else if(overallscore > 66 && overallscore <= 100){
			MonInBooster = 3;
		}
		

			// Replaces the static default of 7 on every construction, so the pack type is picked
			// from the range 0 to 6 here.
			typebooster = RandInt.randInt(0, 6);
		
		// The grid is rebuilt on each construction and written to a static field, so every
		// instance shares the latest copy.
		monsters = new String[width][height];
		monsters[0][0] = "m_blackknight";
		monsters[0][1] = "m_demon";
		monsters[0][2] = "m_guard";
		monsters[0][3] = "m_cinder";
		monsters[1][0] = "m_golem";
		monsters[1][1] = "m_giant";
		monsters[1][2] = "m_mud";
		monsters[1][3] = "m_mask";
		monsters[2][0] = "m_cyclop";
		monsters[2][1] = "m_orb";
		monsters[2][2] = "m_crystal";
		monsters[2][3] = "m_elemental";
		monsters[3][0] = "m_adept";
		monsters[3][1] = "m_mutant";
		monsters[3][2] = "m_ogre";
		monsters[3][3] = "m_thug";
		monsters[4][0] = "m_hydra";
		monsters[4][1] = "m_dinosaur";
		monsters[4][2] = "m_plant";
		monsters[4][3] = "m_slime";
		monsters[5][0] = "m_phantom";
		monsters[5][1] = "m_kami";
		monsters[5][2] = "m_spectre";
		monsters[5][3] = "m_spirit";
		monsters[6][0] = "m_phalanx";
		monsters[6][1] = "m_undead";
		monsters[6][2] = "m_lich";
		monsters[6][3] = "m_zombie";
		
		// A fresh SAVE_DATA is passed to Menu.load, and the returned object is kept as the source
		// of the stored scroll count.
		Menu.SAVE_DATA data = new Menu.SAVE_DATA();
		data = Menu.load(data);
		scroll = data.scroll;
		
		Texture tex = Game.res.getTexture("menubutton");
		Texture texclick = Game.res.getTexture("menubutton_click");
		recicle = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, 125, 100, hudCam);
		
		// Shared position for every pack button, so whichever one typebooster selects appears in
		// the same spot.
		int xbooster = 125;
		int ybooster = 60;
		
		tex = Game.res.getTexture("boosterpack_red");
		texclick = Game.res.getTexture("boosterpack_red_click");
		red = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_orange");
		texclick = Game.res.getTexture("boosterpack_orange_click");
		orange = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_blue");
		texclick = Game.res.getTexture("boosterpack_blue_click");
		blue = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_purple");
		texclick = Game.res.getTexture("boosterpack_purple_click");
		purple = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_green");
		texclick = Game.res.getTexture("boosterpack_green_click");
		green = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_white");
		texclick = Game.res.getTexture("boosterpack_white_click");
		white = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_black");
		texclick = Game.res.getTexture("boosterpack_black_click");
		black = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		tex = Game.res.getTexture("boosterpack_special");
		texclick = Game.res.getTexture("boosterpack_special_click");
		special = new GameButton(new TextureRegion(tex), new TextureRegion(texclick)
				, xbooster, ybooster, hudCam);
		
		fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		 parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 40;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1.5f;
		parameter.color = Color.WHITE;
		font = fgenerator.generateFont(parameter);
		// The generator is disposed once its font has been produced; a new generator is created
		// for the second font size.
		fgenerator.dispose();
		
		fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 20;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1.0f;
		parameter.color = Color.WHITE;
		fontbuttons = fgenerator.generateFont(parameter);
		fgenerator.dispose();
		
		// Camera sized to the game's virtual resolution; render sets its projection on the batch
		// again each frame.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);	
		sb.setProjectionMatrix(camera.combined);
	}
	
	/**
	 * Every button is checked the same way: while monsters remain, a tap clears the recycle flag,
	 * draws a monster, stores it and counts it.
	 */
	public void handleInput() {
		if(red.isJustClicked()){
			// Example: with MonInBooster 2, the first two taps each draw a monster, and the third
			// tap goes to the else branch and leaves the screen.
			if(MonSbustati < MonInBooster){
					rec = false;
					opennormalbooster(typebooster);
					assignmonstertodata(monstersbustato);
					MonSbustati++;
			}else{
				// The pack is spent: monstersbustato is reset to the sentinel so the next pack
				// screen starts with the prompt, then the state changes.
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(orange.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(blue.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(purple.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(green.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(white.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(black.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
		if(special.isJustClicked()){
			if(MonSbustati < MonInBooster){
				rec = false;
				opennormalbooster(typebooster);
				assignmonstertodata(monstersbustato);
				MonSbustati++;
			}else{
				rec = false;
				monstersbustato = "niente";
				gsm.setState(12345);
			}
		}
	}
	
	/**
	 * Input is handled first, then the camera, then only the button that matches typebooster.
	 */
	public void update(float dt) {
		handleInput();
		
		camera.update();
		
		if(typebooster == 0)
			red.update(dt);
		else if(typebooster == 1)
			orange.update(dt);
		else if(typebooster == 2)
			blue.update(dt);
		else if(typebooster == 3)
			purple.update(dt);
		else if(typebooster == 4)
			green.update(dt);
		else if(typebooster == 5)
			white.update(dt);
		else if(typebooster == 6)
			black.update(dt);
		else if(typebooster == 7)
			special.update(dt);
	}

	/**
	 * Draws the background and scroll counter, then the pack button, then the drawn card and its
	 * text in a second batch pass.
	 */
	public void render() {
		sb.setProjectionMatrix(camera.combined);
		// clear screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		
		sb.draw(Game.res.getTexture("back"), 0, 0, Game.V_WIDTH, Game.V_HEIGHT);
		
		fontbuttons.draw(sb, "" + scroll, 45, 342);
		
		sb.draw(Game.res.getTexture("scroll"), 10, 320, 32, 32);
		
		// The batch is ended before the button renders with it and begun again afterwards, so the
		// button's drawing sits between the two passes.
		sb.end();
		
		if(typebooster == 0)
		red.render(sb);
		else if(typebooster == 1)
			orange.render(sb);
		else if(typebooster == 2)
			blue.render(sb);
		else if(typebooster == 3)
			purple.render(sb);
		else if(typebooster == 4)
			green.render(sb);
		else if(typebooster == 5)
			white.render(sb);
		else if(typebooster == 6)
			black.render(sb);
		else if(typebooster == 7)
			special.render(sb);
		
		sb.begin();
		if(!monstersbustato.equals("niente")){
			int x = 75;
			int y = 155;
			
			// Counter shown above the card: with MonInBooster 3, it reads 3 after the first draw
			// (3-1+1) and 1 after the third.
			fontbuttons.draw(sb, ""+(MonInBooster-MonSbustati +1) , 117, 285);
			
			// Rarity 1, 2 and 3 each pick a different frame texture, drawn under the monster at
			// the same 100x100 box; other rarities get no frame.
			if(returnrarity(monstersbustato) == 1)
			sb.draw(Game.res.getTexture("vuoto"), x, y, 100, 100);
			else if(returnrarity(monstersbustato) == 2)
				sb.draw(Game.res.getTexture("movement"), x, y, 100, 100);
			else if(returnrarity(monstersbustato) == 3)
				sb.draw(Game.res.getTexture("capture"), x, y, 100, 100);
			
			sb.draw(Game.res.getTexture(monstersbustato), x, y, 100, 100);
			// The scroll amount shown uses the same formula as assignmonstertodata: rarity*5 minus
			// energy cost*3, so rarity 2 with cost 1 reads 7.
			if(rec)
				fontbuttons.draw(sb, "        max reached.\nrecycled for " + (returnrarity(monstersbustato)*5 - returnenergycost(monstersbustato)*3) + " scrolls." , 20, 150);
		}else
			fontbuttons.draw(sb, "tap to unlock booster!" , 15, 300);
		
		sb.end();
		
	}

	/**
	 * Frees the two fonts built in the constructor.
	 */
	public void dispose() {
		font.dispose();
		fontbuttons.dispose();
	}

	/**
	 * Sets monstersbustato to a random monster; the parameter shadows the static typebooster of
	 * the same name.
	 */
	public void opennormalbooster(int typebooster) {
		int i = 99;
		int j;
		// For a coloured pack, the column is redrawn up to four times and the loop stops redrawing
		// as soon as a draw equals the pack's colour, so the result is either that colour or the
		// fourth random draw.
		if(typebooster != 7){
			for(int k = 0; k < 4; k++){
				if(i != typebooster)
					i = RandInt.randInt(0, 6);
			}
			
			// The row is picked at random within height whatever column was chosen.
			j = RandInt.randInt(0, height-1);
			monstersbustato = monsters[i][j];
		}else{
			// The special pack (7) picks column and row at random across the whole grid, with no
			// bias toward a colour.
			i = RandInt.randInt(0, width-1);
			j = RandInt.randInt(0, height-1);
			monstersbustato = monsters[i][j];
		}

	}
	
	/**
	 * Loads the save, adds one copy of the named monster or converts it to scrolls if its count is
	 * at the rarity limit, then saves. A name that matches no branch still leads to a save with no
	 * change.
	 */
	public void assignmonstertodata(String monster){
		Menu.SAVE_DATA data = new Menu.SAVE_DATA();
		data = Menu.load(data);
		
		// Each branch compares the stored count with returnmaxcardsforrarity for the monster's
		// rarity; at the limit rec is set and rarity*5 minus energy cost*3 scrolls are added
		// instead.
		if(monster.equals("m_adept")){
			if(data.m_adept < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_adept++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_blackknight")){
			if(data.m_blackknight < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_blackknight++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_cinder")){
			if(data.m_cinder < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_cinder++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_crystal")){
			if(data.m_crystal < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_crystal++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_cyclop")){
			if(data.m_cyclop < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_cyclop++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}

		if(monster.equals("m_demon")){
			if(data.m_demon < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_demon++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_dinosaur")){
			if(data.m_dinosaur < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_dinosaur++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_elemental")){
			if(data.m_elemental < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_elemental++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_giant")){
			if(data.m_giant < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_giant++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_golem")){
			if(data.m_golem < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_golem++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_guard")){
			if(data.m_guard < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_guard++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_hydra")){
			if(data.m_hydra < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_hydra++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_kami")){
			if(data.m_kami < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_kami++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_lich")){
			if(data.m_lich < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_lich++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_mask")){
			if(data.m_mask < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_mask++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_mud")){
			if(data.m_mud < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_mud++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_mutant")){
			if(data.m_mutant < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_mutant++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_ogre")){
			if(data.m_ogre < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_ogre++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_orb")){
			if(data.m_orb < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_orb++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_phalanx")){
			if(data.m_phalanx < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_phalanx++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_phantom")){
			if(data.m_phantom < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_phantom++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_plant")){
			if(data.m_plant < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_plant++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_slime")){
			if(data.m_slime < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_slime++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_spectre")){
			if(data.m_spectre < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_spectre++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_spirit")){
			if(data.m_spirit < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_spirit++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_thug")){
			if(data.m_thug < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_thug++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_undead")){
			if(data.m_undead < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_undead++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		if(monster.equals("m_zombie")){
			if(data.m_zombie < returnmaxcardsforrarity(returnrarity(monster))){
				data.m_zombie++;
			}else{
				rec = true;
				data.scroll += returnrarity(monster)*5 - returnenergycost(monster)*3;
			}
		}
		
		// The save is written even when nothing changed, and the static scroll copy is refreshed
		// from it for the on-screen counter.
		Menu.save(data);
		scroll = data.scroll;
	}
	
	/**
	 * Stores a new score for the next Packs constructor to read; the int is widened to the double
	 * field.
	 */
	public static void setoverallscore(int score){
		overallscore = score;
	}

}
