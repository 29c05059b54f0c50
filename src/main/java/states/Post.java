/*
 * Shows the reward screen after a battle. The constructor reads the outcome from Battle's static
 * fields, decides how many monsters the booster holds and which of eight booster buttons is
 * active, and loads the save for the scroll count. Each tap on the active button rolls a monster
 * from the 7x4 monsters grid through opennormalbooster. assignmonstertodata then adds it to the
 * saved collection, or turns it into scrolls when that monster is already at its rarity cap. The
 * static monstersbustato and the counters MonInBooster and MonSbustati carry the pull state
 * between handleInput, update and render, and once every monster is opened the next tap switches
 * to state 12345.
 */
package states;

import board.Entities;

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
 * Uses the inherited fields sb, hudCam, game and gsm, none of which are declared here.
 */
public class Post extends GameState {
    /**
     * Rows are indexed by booster type 0 to 6 and columns by a roll from 0 to height-1. Being
     * static, the grid is rebuilt on every construction.
     */
    public static String[][] monsters;
    /**
     * Grid size: width rows, one per colored booster type, and height columns in each row.
     */
    static int width = 7;
    static int height = 4;
    /**
     * Active booster: 0 to 6 select one colored button and one grid row, and 7 selects the special
     * button, which draws from the whole grid. Being static, it starts at 7, and on a win it keeps
     * whatever a previous loss set, since only the loss branch reassigns it.
     */
    public static int typebooster = 7;
    /**
     * Name of the last opened monster, also used as a texture key; "niente" means nothing is shown
     * yet. Being static, it is reset by handleInput on exit, so the next screen starts at the
     * unlock prompt.
     */
    public static String monstersbustato = "niente";

    /**
     * HUD copy of the saved scroll count, refreshed from the save in the constructor and after
     * each pull.
     */
    static int scroll = 0;
    /**
     * How many monsters this booster holds, from 0 to 4; MonSbustati counts how many have been
     * opened so far.
     */
    int MonInBooster = 0;
    int MonSbustati = 0;
    /**
     * Battle score on a 0 to 100 scale, compared against the three bands in the constructor.
     */
    double overallscore = 0;
    /**
     * True only when the latest pull hit its rarity cap and was turned into scrolls; render reads
     * it to show the recycle message.
     */
    boolean rec = false;

    GameButton recicle;

    GameButton red;
    GameButton orange;
    GameButton blue;
    GameButton purple;
    GameButton green;
    GameButton white;
    GameButton black;
    GameButton special;

    FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    FreeTypeFontGenerator fgenerator;
    OrthographicCamera camera;

    BitmapFont font;
    BitmapFont fontbuttons;

    public Post(GameStateManager gsm) {
        super(gsm);

        // The points ratio is scaled by 100 so that the bands below compare against percentages.
        overallscore = (Battle.points/Battle.maxpoints)*100;
        Menu.SAVE_DATA data = new Menu.SAVE_DATA();
        // The object returned by load replaces the fresh one, so the fields that follow come from
        // the stored data.
        data = Menu.load(data);

        // A loss sizes the booster by score band. For example, 50 gives 2 monsters and exactly 33
        // gives 1, while a score above 100 matches no band and leaves MonInBooster at 0, so the
        // first tap leaves the screen at once.
        if(Battle.lose){
            if(overallscore <= 33){
                MonInBooster = 1;
            }

            else if(overallscore > 33 && overallscore <= 66){
                MonInBooster = 2;
            }

            else if(overallscore > 66 && overallscore <= 100){
                MonInBooster = 3;
            }
            // A loss also picks one of the seven colored boosters; the special type 7 is never
            // chosen here.
            typebooster = RandInt.randInt(0, 6);

            // When signed in to the game services the achievement is unlocked; otherwise only a
            // login is started, and this screen does not try the unlock again.
            if(game.actionResolver.getSignedInGPGS()){
                game.actionResolver.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER");
            }
            else{
                game.actionResolver.loginGPGS();
            }
        }

        else if(!Battle.lose){
            MonInBooster = 4;
            data.victories++;
            Menu.save(data);
        }

        // Each string serves as the key matched in assignmonstertodata and as the texture name
        // drawn in render.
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

        // Seeds the HUD counter from the save loaded above.
        scroll = data.scroll;

        Texture tex = Game.res.getTexture("menubutton");
        Texture texclick = Game.res.getTexture("menubutton_click");
        recicle = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), 125, 100, hudCam);

        // All booster buttons share one position. Only the one matching typebooster is updated and
        // drawn, so they never appear together.
        int xbooster = 125;
        int ybooster = 60;

        tex = Game.res.getTexture("boosterpack_red");
        texclick = Game.res.getTexture("boosterpack_red_click");
        red = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_orange");
        texclick = Game.res.getTexture("boosterpack_orange_click");
        orange = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_blue");
        texclick = Game.res.getTexture("boosterpack_blue_click");
        blue = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_purple");
        texclick = Game.res.getTexture("boosterpack_purple_click");
        purple = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_green");
        texclick = Game.res.getTexture("boosterpack_green_click");
        green = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_white");
        texclick = Game.res.getTexture("boosterpack_white_click");
        white = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_black");
        texclick = Game.res.getTexture("boosterpack_black_click");
        black = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        tex = Game.res.getTexture("boosterpack_special");
        texclick = Game.res.getTexture("boosterpack_special_click");
        special = new GameButton(new TextureRegion(tex), new TextureRegion(texclick), xbooster, ybooster, hudCam);

        // Each font gets its own generator, which is disposed right after generating. The
        // BitmapFont it produced is kept until dispose.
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
        parameter.borderWidth = 1;
        parameter.color = Color.WHITE;
        fontbuttons = fgenerator.generateFont(parameter);
        fgenerator.dispose();

        // The camera spans the game's virtual size, so the draw coordinates in render are in those
        // units.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
        sb.setProjectionMatrix(camera.combined);
    }

    @Override
    public void handleInput() {
        // While MonSbustati is below MonInBooster, a tap rolls a monster, stores it in the save
        // and counts it. rec is cleared first, so the recycle text shows only for a cap hit on
        // this pull. With MonInBooster 2, taps one and two open monsters and tap three leaves;
        // every color below repeats these steps.
        if(red.isJustClicked()){
            if(MonSbustati < MonInBooster){
                rec = false;
                // The roll must come first, because assignmonstertodata reads the monstersbustato
                // it sets.
                opennormalbooster(typebooster);
                assignmonstertodata(monstersbustato);
                MonSbustati++;
            }
            else{
                rec = false;
                // Clearing the static name before switching lets the next reward screen start at
                // the unlock prompt.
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
            }
            else{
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
            }
            else{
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
            }
            else{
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
            }
            else{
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
            }
            else{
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
            }
            else{
                rec = false;
                monstersbustato = "niente";
                gsm.setState(12345);
            }
        }

        // The special button follows the same steps; the difference lies in opennormalbooster
        // receiving typebooster 7.
        if(special.isJustClicked()){
            if(MonSbustati < MonInBooster){
                rec = false;
                opennormalbooster(typebooster);
                assignmonstertodata(monstersbustato);
                MonSbustati++;
            }
            else{
                rec = false;
                monstersbustato = "niente";
                gsm.setState(12345);
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        camera.update();


        // Only the active button is updated; a typebooster outside 0 to 7 leaves every button
        // idle.
        if(typebooster == 0){
            red.update(dt);
        }
        else if(typebooster == 1){
            orange.update(dt);
        }
        else if(typebooster == 2){
            blue.update(dt);
        }
        else if(typebooster == 3){
            purple.update(dt);
        }
        else if(typebooster == 4){
            green.update(dt);
        }
        else if(typebooster == 5){
            white.update(dt);
        }
        else if(typebooster == 6){
            black.update(dt);
        }
        else if(typebooster == 7){
            special.update(dt);
        }

    }


    @Override
    public void render() {
        sb.setProjectionMatrix(camera.combined);
        // Clears the previous frame before the background covers the whole virtual screen.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        sb.draw(Game.res.getTexture("back"), 0, 0, Game.V_WIDTH, Game.V_HEIGHT);
        // HUD: the raw battle points, then the scroll count with its icon drawn just left of the
        // number.
        fontbuttons.draw(sb, "total points: " +  Battle.points, 15, 382);
        fontbuttons.draw(sb, scroll+"", 45, 342);
        sb.draw(Game.res.getTexture("scroll"), 10, 320, 32, 32);
        sb.end();

        // The active button is drawn between the two batch passes, so the monster card from the
        // second pass is drawn after it.
        if(typebooster == 0){
            red.render(sb);
        }
        else if(typebooster == 1){
            orange.render(sb);
        }
        else if(typebooster == 2){
            blue.render(sb);
        }
        else if(typebooster == 3){
            purple.render(sb);
        }
        else if(typebooster == 4){
            green.render(sb);
        }
        else if(typebooster == 5){
            white.render(sb);
        }
        else if(typebooster == 6){
            black.render(sb);
        }
        else if(typebooster == 7){
            special.render(sb);
        }


        sb.begin();
        // Before the first pull only the unlock prompt appears. After a pull, the remaining-count
        // number, a rarity frame and the monster are drawn.
        if(!monstersbustato.equals("niente")){
            int x = 75;
            int y = 155;
            // The number is MonInBooster - MonSbustati + 1. With 3 monsters it reads 3 after the
            // first pull and 1 after the last, and the next tap leaves.
            fontbuttons.draw(sb, (MonInBooster - MonSbustati + 1) +"", 117, 285);

            // The frame behind the card is picked for rarity 1, 2 or 3; any other rarity gets no
            // frame.
            if(Entities.returnrarity(monstersbustato) == 1){
                sb.draw(Game.res.getTexture("vuoto"), x, y, 100, 100);
            }
            else if(Entities.returnrarity(monstersbustato) == 2){
                sb.draw(Game.res.getTexture("movement"), x, y, 100, 100);
            }
            else if(Entities.returnrarity(monstersbustato) == 3){
                sb.draw(Game.res.getTexture("capture"), x, y, 100, 100);
            }

            // Drawn after the frame, at the same spot and size, so the monster sits over it.
            sb.draw(Game.res.getTexture(monstersbustato), x, y, 100, 100);

            if(rec){
                // Uses the same amount that assignmonstertodata added. Rarity 2 with energy cost 1
                // gives 10 - 3 = 7, while rarity 1 with cost 2 gives -1, which lowers the saved
                // scrolls.
                fontbuttons.draw(sb, "        max reached.\nrecycled for " + ((Entities.returnrarity(monstersbustato)*5)-(Entities.returnenergycost(monstersbustato)*3)) + " scrolls.", 20, 150);
            }
        }
        else{
            fontbuttons.draw(sb, "tap to unlock booster!", 15, 300);
        }

        sb.end();
    }

    /**
     * Stores its result in monstersbustato instead of returning it; the parameter shadows the
     * static field of the same name.
     */
    public void opennormalbooster(int typebooster){
            if(typebooster != 7){
                // up to four rolls to land on the booster's own row
                int i = 99;
                // i starts at 99, so the first pass always rolls. Once a roll equals typebooster
                // the later passes skip, so i ends on the booster's row if any of the four rolls
                // hit it, and otherwise on the fourth roll. With typebooster 2, rolls of 3, 5 and
                // 2 leave i at 2.
                for(int k = 0; k < 4 ; k++){
                    if(i != typebooster){
                        i = RandInt.randInt(0, 6);
                    }
                }
                // The column is rolled on its own, whichever row was reached.
                int j = RandInt.randInt(0, height-1);
                monstersbustato = monsters[i][j];
            }

            else{
                // Special booster: any row and any column of the whole grid.
                int i = RandInt.randInt(0, width-1);
                int j = RandInt.randInt(0, height-1);
                monstersbustato = monsters[i][j];
            }
    }

    /**
     * Loads the save and raises the matching monster's counter when it is below the cap for that
     * monster's rarity. Otherwise it sets rec and adds the recycle value to data.scroll. It then
     * saves and refreshes the static scroll. A name with no matching branch changes nothing but
     * still rewrites the save.
     */
    public void assignmonstertodata(String monster) {
        Menu.SAVE_DATA data = new Menu.SAVE_DATA();
        data = Menu.load(data);

        if(monster.equals("m_adept")){
            // The cap comes from the monster's rarity. If the cap is 3 and data.m_adept is 2, the
            // count rises to 3, and a later pull at 3 recycles instead.
            if(data.m_adept < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_adept++;
            }
            else{
                rec = true;
                // The recycle value is rarity*5 minus energy cost*3, the same figure render
                // displays.
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_blackknight")){
            if(data.m_blackknight < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_blackknight++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_cinder")){
            if(data.m_cinder < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_cinder++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_crystal")){
            if(data.m_crystal < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_crystal++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_cyclop")){
            if(data.m_cyclop < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_cyclop++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_demon")){
            if(data.m_demon < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_demon++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_dinosaur")){
            if(data.m_dinosaur < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_dinosaur++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_elemental")){
            if(data.m_elemental < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_elemental++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_giant")){
            if(data.m_giant < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_giant++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_golem")){
            if(data.m_golem < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_golem++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_guard")){
            if(data.m_guard < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_guard++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        // The checks are separate ifs, but each name equals at most one of them, so a single pull
        // changes one counter or the scrolls.
        if(monster.equals("m_hydra")){
            if(data.m_hydra < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_hydra++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_kami")){
            if(data.m_kami < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_kami++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_lich")){
            if(data.m_lich < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_lich++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_mask")){
            if(data.m_mask < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_mask++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_mud")){
            if(data.m_mud < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_mud++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_mutant")){
            if(data.m_mutant < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_mutant++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_ogre")){
            if(data.m_ogre < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_ogre++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_orb")){
            if(data.m_orb < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_orb++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_phalanx")){
            if(data.m_phalanx < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_phalanx++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_phantom")){
            if(data.m_phantom < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_phantom++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_plant")){
            if(data.m_plant < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_plant++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_slime")){
            if(data.m_slime < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_slime++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_spectre")){
            if(data.m_spectre < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_spectre++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_spirit")){
            if(data.m_spirit < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_spirit++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_thug")){
            if(data.m_thug < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_thug++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        if(monster.equals("m_undead")){
            if(data.m_undead < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_undead++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        // This is the last branch; the save below runs whether or not any branch matched.
        if(monster.equals("m_zombie")){
            if(data.m_zombie < Entities.returnmaxcardsforrarity(Entities.returnrarity(monster))){
                data.m_zombie++;
            }
            else{
                rec = true;
                data.scroll = data.scroll + (Entities.returnrarity(monster)*5) - (Entities.returnenergycost(monster)*3);
            }
        }

        // Saving on every pull keeps the cards opened so far even if the screen is left before the
        // booster is finished.
        Menu.save(data);
        // Keeps the HUD counter equal to the saved value, including any recycle that just changed
        // it.
        scroll = data.scroll;
    }

    @Override
    public void dispose() {
        // Releases the two fonts generated in the constructor; their generators were already
        // disposed there.
        font.dispose();
        fontbuttons.dispose();
    }
}
