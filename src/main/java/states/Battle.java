/*
 * Runs one networked battle on an 8x8 board. The constructor resets the shared static state and
 * fills five grids with "vuoto". It then copies the saved deck into creatures and sends that grid
 * as a serialized object to Host.ipAddress on port 8080. Game.stage drives the screen: below 5 it
 * shows a start prompt, at 5 the live board, and at 6 the result; a tap moves stage 4 on to 5 and
 * stage 6 on to 7. In stage 5 a tap with nothing selected hands the cell to Entities, and a tap on
 * a highlighted cell commits the move, applies captures, checks for win or loss and resends the
 * creatures grid. Grids and counters are public static fields, so any class can read or change
 * them between frames.
 */
package states;

import board.Entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.pririnor.ritual.game.Game;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MusicManager;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * definizione dell'area di battaglia
 * le caselle sono rappresentate da coordinate e il contenuto
 * delle stesse viene stabilito da array bi dimensionali
 * (creature, nemici, movimenti)
 *
 */
public class Battle extends GameState implements GestureDetector.GestureListener {

    /**
     * Board size. Several loops hardcode 7, 6 and 4 as limits, so these values must stay 8.
     */
    public static int height = 8;
    public static int width = 8;
    /**
     * Energy budget for moves, reset to 5 each battle; a move is accepted only when energy is at
     * least the selected piece's cost.
     */
    public static int energy = 5;
    /**
     * Refreshed in update every frame from the creature on the selected cell.
     */
    public static int energycostpieceselected = 0;
    /**
     * Sum of Entities.returnpointsformonsters over every captured enemy; the HUD shows it cut down
     * to an int.
     */
    public static double points = 0;
    public static double maxpoints = 0;
    /**
     * All grids are indexed [x][y], with x counted from the left and row y=0 drawn lowest, at
     * y=80. Each cell holds a texture name or "vuoto". troopmovement is our reach and
     * enemiesmovement the opponent's; mapper holds "movement"/"capture" highlights; creatures
     * holds our pieces and enemy holds theirs.
     */
    public static String[][] troopmovement, enemiesmovement, mapper, creatures, enemy;
    public static boolean mappingended = false;
    public static boolean schieramentofinito = false;
    /**
     * Being volatile, a write from another thread is seen by the render thread; render draws the
     * grid cells only while this is true.
     */
    public static volatile boolean aggiornatastiera = false;
    /**
     * 10 lies outside 0..7 and means no piece is selected; code checks both coordinates against 10
     * together.
     */
    public static int xselectedpiece = 10;
    public static int yselectedpiece = 10;
    /**
     * Only "myturn" lets board taps through; it also picks which side gets an underlay in render.
     */
    public static String turn = "none";
    /**
     * Picks the result text and which reach grid the stage 6 screen shows.
     */
    public static boolean lose = false;
    /**
     * Name of the selected creature, used to choose the move sound.
     */
    public static String creaturaselezionata;
    GameButton start;
    FreeTypeFontGenerator fgenerator;
    FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    BitmapFont font, fontbuttons;
    OrthographicCamera camera;
    Vector3 vec;

    // inizializzazione degli array

    public Battle(GameStateManager gsm) {

        // The superclass supplies sb and cam from the game, which render and tap rely on.
        super(gsm);
        // Each battle starts from the declared values, whatever the last one left.
        energy = 5; points = 0; maxpoints = 0; lose = false; turn = "none";
        xselectedpiece = 10; yselectedpiece = 10; Host.readytogo = false;
        // Stage 3 keeps render on the start prompt; tap only reacts once the stage reaches 4.
        Game.stage = 3;
        // Fresh arrays each battle, all width by height, so no cell from a previous board
        // survives.
        troopmovement = new String[width][height];
        enemiesmovement = new String[width][height];
        mapper = new String[width][height];
        creatures = new String[width][height];
        enemy = new String[width][height];

        //inizzializzazione di tutti gli array bi dimensionali

        for(int i=0;i<mapper.length;i++){
            // Inner loops reuse the outer length, which holds only because every grid is square.
            for(int j=0;j<mapper.length;j++){
                enemiesmovement[i][j]="vuoto";
            }
        }
        for(int i=0;i<mapper.length;i++){
            for(int j=0;j<mapper.length;j++){
                troopmovement[i][j]="vuoto";
            }
        }
        for(int i=0;i<mapper.length;i++){
            for(int j=0;j<mapper.length;j++){
                mapper[i][j]="vuoto";
            }
        }
        for(int i=0;i<creatures.length;i++){
            for(int j=0;j<creatures.length;j++){
                creatures[i][j]="vuoto";
            }
        }
        for(int i=0;i<enemy.length;i++){
            for(int j=0;j<enemy.length;j++){
                enemy[i][j]="vuoto";
            }
        }

        //caricamento del deck

        Menu.SAVE_DATA startagain=new Menu.SAVE_DATA();
        // Menu.load returns the filled SAVE_DATA; its deck must be at least 8x8 and hold texture
        // names or "vuoto", since render looks each entry up.
        startagain=Menu.load(startagain);

        // Overwrites the "vuoto" fill of creatures done just above with the saved deck.
        for(int i=0;i<creatures.length;i++){
            for(int j=0;j<creatures.length;j++){
                creatures[i][j]=startagain.deck[i][j];
            }
        }

        //creazione dei font

        fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 40;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 1.5f;
        parameter.color=Color.WHITE;
        // The generator is disposed as soon as the font is built; the font itself stays valid
        // until dispose.
        font = fgenerator.generateFont(parameter);
        fgenerator.dispose();

        // A second generator builds the smaller 20-pixel font used for the HUD and prompt text.
        fgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/OldWizard.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 1.0f;
        parameter.color=Color.WHITE;
        fontbuttons = fgenerator.generateFont(parameter);
        fgenerator.dispose();

        //impostazione della camera

        camera=new OrthographicCamera();

        // The view is 250x400 world units. The cell coordinates in render and tap are in these
        // units, and the zoom of 1.07 shows a slightly wider area. setToOrtho centres the view by
        // the zoom, so the last battle's zoom is taken back first.
        cam.zoom = 1;
        cam.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
        vec = new Vector3();
        cam.zoom = 1.07f;
        // render sets the projection again each frame, so this mainly prepares the batch before
        // the first frame.
        sb.setProjectionMatrix(cam.combined);

        // Gestures from the whole screen now come to this class; only tap acts on them.
        Gdx.input.setInputProcessor(new GestureDetector(this));

        // A copy of the deployed board, so the object written below is a snapshot of this moment.
        String[][] arrayofcreaturestosend=new String[width][height];
        for(int i=0;i<creatures.length;i++){
            for(int j=0;j<creatures.length;j++){
                arrayofcreaturestosend[i][j]=creatures[i][j];
            }
        }

        // invio dello schieramento delle creature al server

        SocketHints socketHints = new SocketHints();
        // Socket will time out in 4 seconds
        socketHints.connectTimeout = 4000;
        //create the socket and connect to the server on port 8080
        Socket socket = null;
        // The grid is written as one serialized Java object, so the receiver must read it back as
        // String[][]. When the peer can't be reached or the write fails, the trace is printed and
        // construction still completes.
        try {
            socket =Gdx.net.newClientSocket(Net.Protocol.TCP,Host.ipAddress,8080, socketHints);
            ObjectOutputStream saveFile = new ObjectOutputStream(socket.getOutputStream());
            saveFile.writeObject(arrayofcreaturestosend);
            saveFile.close();
            socket.dispose();
        } catch (IOException e) {
            socket.dispose();
            e.printStackTrace();
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }




    }

    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        // handleInput is empty; all input arrives through tap.
        handleInput();
        cam.update();
        // Refreshing the cost each frame keeps the HUD and the energy check in tap in step with
        // the current selection.
        if(xselectedpiece!=10 && yselectedpiece!=10){
            energycostpieceselected=Entities.returnenergycost(creatures[xselectedpiece][yselectedpiece]);
            creaturaselezionata=creatures[xselectedpiece][yselectedpiece];
        }
    }

    @Override
    public void render() {

        // Clearing and redrawing the background every frame means grid cells show only on frames
        // where aggiornatastiera is set.
        sb.setProjectionMatrix(cam.combined);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.begin();
        // 270x420 from (-10,-10) covers the whole 250x400 view with a margin on each side.
        sb.draw(Game.res.getTexture("back"), -10, -10, 270, 420);
        sb.end();

        // Stage 5, the live board: movement highlights, both sides' pieces and the energy and
        // points HUD.
        if(Game.stage==5){
            sb.begin();

            if(aggiornatastiera) {
                for (int i = 0; i < creatures.length; i++) {
                    for (int j = 0; j < creatures.length; j++) {
                        // Cell (i,j) is drawn at x=32i-2.5, y=32j+80, so (3,2) sits at (93.5,144).
                        // mapper is drawn for every cell, so "vuoto" itself is fetched as a
                        // texture.
                        sb.draw(Game.res.getTexture(mapper[i][j]), (i * 32) - 2.5f, (j * 32) + 80, 32, 32); // rettangoli di movimento

                        if(!enemy[i][j].equals("vuoto")){
                            // Layer order is highlight, then underlay, then piece; enemies get the
                            // "capture" underlay off our turn, our creatures the "creatures"
                            // underlay on it.
                            if(!turn.equals("myturn")){
                                sb.draw(Game.res.getTexture("capture"),(i*32)-2.5f,(j*32)+80,32,32);
                            }
                            sb.draw(Game.res.getTexture(enemy[i][j]),(i*32)-2.5f,(j*32)+80,32,32);
                        }
                        if(!creatures[i][j].equals("vuoto")){
                            if(turn.equals("myturn")){
                                sb.draw(Game.res.getTexture("creatures"),(i*32)-2.5f,(j*32)+80,32,32);
                            }
                            sb.draw(Game.res.getTexture(creatures[i][j]), (i * 32) - 2.5f, (j * 32) + 80, 32, 32);

                        }
                        if(i==creatures.length && j==creatures.length){
                            aggiornatastiera=false;
                        }
                    }
                }
            }

            sb.draw(Game.res.getTexture("energy"), 90, 20, 32, 32);
            // With a selection the HUD shows energy and cost, e.g. "5-2" for 5 energy and a cost-2
            // piece.
            if(xselectedpiece!=10 && yselectedpiece!=10){
                fontbuttons.draw(sb, energy+"-"+energycostpieceselected, 130, 40);
            }
            else {
                fontbuttons.draw(sb, ""+energy, 130, 40);
            }
            fontbuttons.draw(sb, "points: "+(int)points,10 , 385);
            sb.end();
        }
        // Stage 6, the final board: it keeps drawing the pieces and adds the result text.
        if(Game.stage==6){
            sb.begin();
            if(aggiornatastiera) {
                for (int i = 0; i < creatures.length; i++) {
                    for (int j = 0; j < creatures.length; j++) {
                        sb.draw(Game.res.getTexture(mapper[i][j]), (i * 32) - 2.5f, (j * 32) + 80, 32, 32); // rettangoli di movimento
                        // On a loss the opponent's reach is shown; otherwise troopmovement, which
                        // controllomonk leaves filled when it declares the win.
                        if(lose){
                            if(!enemiesmovement[i][j].equals("vuoto")){
                                sb.draw(Game.res.getTexture(enemiesmovement[i][j]),(i*32)-2.5f,(j*32)+80,32,32);
                            }
                        }
                        else {
                            if(!troopmovement[i][j].equals("vuoto")) {
                                sb.draw(Game.res.getTexture(troopmovement[i][j]), (i * 32) - 2.5f, (j * 32) + 80, 32, 32);

                            }
                        }
                        if(!enemy[i][j].equals("vuoto")){
                            sb.draw(Game.res.getTexture(enemy[i][j]),(i*32)-2.5f,(j*32)+80,32,32);
                        }

                        if(!creatures[i][j].equals("vuoto")) {
                            sb.draw(Game.res.getTexture("creatures"), (i * 32) - 2.5f, (j * 32) + 80, 32, 32);
                            sb.draw(Game.res.getTexture(creatures[i][j]), (i * 32) - 2.5f, (j * 32) + 80, 32, 32);

                        }
                        if(i==creatures.length && j==creatures.length){
                            aggiornatastiera=false;
                        }
                    }
                }
            }
            if(lose){
                font.draw(sb,"YOU LOSE", 20, 45);

            }
            else {
                font.draw(sb, "YOU WIN", 25, 45);
            }
            sb.end();
        }
        // Every stage before 5 shows only the title and the start prompt.
        if(Game.stage<5) {
            sb.begin();

            font.draw(sb, "BATTLE!", 40, 300);
            fontbuttons.draw(sb, "the first player may\n       tap to start",33,100);
            sb.end();
        }

    }

    @Override
    public void dispose() {
        // The generators were already disposed in the constructor, so only the two fonts are freed
        // here.
        font.dispose();
        fontbuttons.dispose();
    }

    /**
     * conta le celle non vuote dell'array dato
     */

    public static int controlloamountofnonvuotoingivenarray(String[][] array){

        // Bounds come from creatures, not from the argument, so the array must be at least 8x8 and
        // hold no nulls.
        int amount=0;
        for(int i=0;i<creatures.length;i++){
            for(int j=0;j<creatures.length;j++){
                if(!array[i][j].equals("vuoto")){
                    amount++;
                }
            }

        }

        return amount;
    }

    /**
     * data la presenza di un monaco e la sua localizzazione,si definisce quante caselle
     * sono riempite dai movimenti,se tutti allora vittoria
     *
     */
    public static void controllomonk(int x, int y, int caselle,int casellemassime){

        // Number of on-board neighbours: 8 inside, 5 on an edge, 3 at a corner. For (0,3) the
        // second test gives 5; for (0,0) the corner test gives 3.
        int casellecontrollomassime=8;

        if(((x>=1 && x<=6) && (y==7 || y==0))){
            casellecontrollomassime=5;
        }
        if(((y>=1 && y<=6) && (x==7 || x==0))){
            casellecontrollomassime=5;
        }
        // The edge tests need the other coordinate in 1..6, so corners never match them and fall
        // through to this test.
        if((y==0 && x==0) || (y==7 && x==7) || (y==0 && x==7) || (y==7 && x==0)){
            casellecontrollomassime=3;
        }

        // Marks cells already counted, so two offsets clamped onto the same cell count once. At
        // (0,3), the x-1 offsets land on (0,2), (0,3) and (0,4), which are already marked or the
        // monk's own cell.
        String [][] cellecontrollate=new String[width][height];
        for(int i=0;i<cellecontrollate.length;i++){
            for(int j=0;j<cellecontrollate.length;j++){
                cellecontrollate[i][j]="no";
            }
        }
        // The monk's own cell, where a clamped offset lands on an edge, is no neighbour.
        cellecontrollate[x][y]="si";

        // The eight offsets are tried in turn; each counts only where troopmovement reads
        // "movement" and the cell is unmarked, so caselle can reach at most the cap.
        if(troopmovement[clamp(x+1)][clamp(y+1)].equals("movement")&&cellecontrollate[clamp(x+1)][clamp(y+1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x+1)][clamp(y+1)]="si";

        }
        if(troopmovement[clamp(x+1)][clamp(y)].equals("movement")&&cellecontrollate[clamp(x+1)][clamp(y)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x+1)][clamp(y)]="si";

        }
        if(troopmovement[clamp(x+1)][clamp(y-1)].equals("movement")&&cellecontrollate[clamp(x+1)][clamp(y-1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x+1)][clamp(y-1)]="si";

        }
        if(troopmovement[clamp(x)][clamp(y-1)].equals("movement")&&cellecontrollate[clamp(x)][clamp(y-1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x)][clamp(y-1)]="si";

        }
        if(troopmovement[clamp(x-1)][clamp(y-1)].equals("movement")&&cellecontrollate[clamp(x-1)][clamp(y-1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x-1)][clamp(y-1)]="si";

        }
        if(troopmovement[clamp(x-1)][clamp(y)].equals("movement")&&cellecontrollate[clamp(x-1)][clamp(y)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x-1)][clamp(y)]="si";

        }
        if(troopmovement[clamp(x-1)][clamp(y+1)].equals("movement")&&cellecontrollate[clamp(x-1)][clamp(y+1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x-1)][clamp(y+1)]="si";

        }
        if(troopmovement[clamp(x)][clamp(y+1)].equals("movement")&&cellecontrollate[clamp(x)][clamp(y+1)].equals("no"))
        {   caselle++;
            cellecontrollate[clamp(x)][clamp(y+1)]="si";

        }

        // With every neighbour covered the game ends as a win; otherwise troopmovement is wiped,
        // so it does not carry into the next count or the result screen.
        if(caselle<casellecontrollomassime){
            for(int i=0;i<enemy.length;i++){
                for(int j=0;j<enemy.length;j++){
                    troopmovement[i][j]="vuoto";
                }
            }
        }
        else{

            System.out.println("hai vinto");
            Game.stage=6;
        }


    }

    /**
     * Keeps an offset on the board: -1 becomes 0 and 8 becomes 7, while 0..7 pass unchanged.
     */
    private static int clamp(int index) {

        if(index<0){
            index=0;
        }
        else if(index>7){
            index=7;
        }

        return index;
    }

    /**
     * Turns the enemy grid half a turn by swapping (i,j) with (7-i,7-j), e.g. (0,0)↔(7,7) and
     * (2,1)↔(5,6). j runs only to 3, so each pair is swapped once and running it twice restores
     * the grid.
     */
    public static void giratavoloenemy(){
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < 4; j++) {
                String temp = enemy[i][j];
                enemy[i][j] = enemy[7-i][7-j];
                enemy[7-i][7-j] = temp;
            }
        }

    }
    /**
     * Same half-turn swap applied to the opponent's reach.
     */
    public static void giratavoloenemiesmove(){

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < 4; j++) {
                String temp = enemiesmovement[i][j];
                enemiesmovement[i][j] = enemiesmovement[7-i][7-j];
                enemiesmovement[7-i][7-j] = temp;
            }
        }

    }
    /**
     * Returns the highest column whose left edge 32i is below px: px=70 gives 2, px≤0 gives 0, and
     * anything past 224 gives 7.
     */
    public static int cellidentifyX(float px){

        int x=0;

        for(int i=0;i<width;i++){
            if(px > (i*32)){
                x=i;
            }
        }
        return x;
    }
    /**
     * Returns the highest row with py > 32i+82: py=150 passes at 82, 114 and 146 but not 178, so
     * it gives 2. py≤82 gives 0 and the result never exceeds 7.
     */
    public static int cellidentifyY(float py){
        int y=0;
        for(int i=0;i<width;i++){
                if(py > (i*32+32+50)){
                    y=i;

                }
        }
        return y;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Leaving the result screen: stage 7 stops the later blocks from acting on this same tap.
        if(Game.stage==6){
            Game.stage=7;
            gsm.setState(98756);
        }
        // Stage 4 means this player opens. The "none" text tells the peer, and because the stage
        // is now 5 with turn "myturn", this same tap carries on into the board handling below.
        if(Game.stage==4){
            turn="myturn";
            Game.stage=5;
            String textToSend="none";
            SocketHints socketHints = new SocketHints();
            // Socket will time out in 4 seconds
            socketHints.connectTimeout = 4000;
            //create the socket and connect to the server on port 8080
            Socket socket = null;
            try {
                socket =Gdx.net.newClientSocket(Net.Protocol.TCP,Host.ipAddress,8080, socketHints);
                // Raw bytes, unlike the grids, which go as serialized objects; the receiver has to
                // handle both forms.
                socket.getOutputStream().write(textToSend.getBytes());

                socket.dispose();
            } catch (IOException e) {
                socket.dispose();
                e.printStackTrace();
            } catch (GdxRuntimeException e) {
                e.printStackTrace();
            }

        }
        if(Game.stage==5){
            if(turn.equals("myturn")){
                vec.x=x;
                vec.y=y;
                vec.z=0;
                // Turns the screen tap into world units using the zoomed camera, the same units
                // render draws cells in.
                cam.unproject(vec);

                // Rows are drawn from y=80 to 336; taps outside that band are ignored.
                if(vec.y>80 && vec.y<335) {

                    System.out.println("matrice[" + cellidentifyX(vec.x) + "][" + cellidentifyY(vec.y) + "]");
                    if (xselectedpiece == 10 && yselectedpiece == 10) {
                        // The tapped cell's creature, possibly "vuoto", goes to Entities.givemove
                        // with its coordinates; this class itself only ever clears the selection.
                        Entities.givemove(creatures[cellidentifyX(vec.x)][cellidentifyY(vec.y)], cellidentifyX(vec.x),cellidentifyY(vec.y));
                    } else {

                        // A move must land on a highlighted "movement" or "capture" cell that
                        // holds none of our pieces; an enemy may stand there.
                        if ((mapper[cellidentifyX(vec.x)][cellidentifyY(vec.y)].equals("movement")||mapper[cellidentifyX(vec.x)][cellidentifyY(vec.y)].equals("capture")) && creatures[cellidentifyX(vec.x)][cellidentifyY(vec.y)].equals("vuoto")) {
                            System.out.println("mossa "+creaturaselezionata);
                            // The sound plays before the energy check, so a move refused for lack
                            // of energy still plays it.
                            MusicManager.playSoundTypeM(creaturaselezionata);

                            // Example: energy 5 and cost 2 allow the move and leave 3.
                            if(energy>=energycostpieceselected) {

                                creatures[cellidentifyX(vec.x)][cellidentifyY(vec.y)] = creatures[xselectedpiece][yselectedpiece];
                                creatures[xselectedpiece][yselectedpiece] = "vuoto";

                                energy=energy-energycostpieceselected;
                                // the moved piece is no longer selected
                                xselectedpiece=10;
                                yselectedpiece=10;

                                for(int i=0;i<width;i++){
                                    for(int j=0;j<height;j++){
                                        mapper[i][j]="vuoto";
                                    }
                                }

                                // Any cell holding both our piece and an enemy is a capture: its
                                // points are added and the enemy is removed.
                                for(int i=0;i<width;i++){
                                    for(int j=0;j<height;j++){
                                        if(!creatures[i][j].equals("vuoto") && !enemy[i][j].equals("vuoto")){
                                            points=points+Entities.returnpointsformonsters(enemy[i][j]);
                                            enemy[i][j]="vuoto";
                                        }
                                    }
                                }

                                // Counted after captures: exactly one enemy left is a win, exactly
                                // one of ours a loss. The loss test runs second, so when both
                                // hold, lose ends up true.
                                if(controlloamountofnonvuotoingivenarray(enemy)==1){
                                    Game.stage=6;
                                    System.out.println("hai vinto");
                                }
                                if(controlloamountofnonvuotoingivenarray(creatures)==1){
                                    lose=true;
                                    Game.stage=6;

                                }
                                // Clears the opponent's reach, so no old reach is left in it.
                                for(int i=0;i<enemy.length;i++){
                                    for(int j=0;j<enemy.length;j++){
                                        enemiesmovement[i][j]="vuoto";
                                    }
                                }

                                // Our reach and our cells, filled as Server fills
                                // enemiesmovement: an enemy monk with every neighbour covered
                                // ends the game as a win.
                                int xmonk=0;
                                int ymonk=0;
                                for(int i=0;i<creatures.length;i++){
                                    for(int j=0;j<creatures.length;j++){
                                        // Entities.returnmoveforserver gets troopmovement with
                                        // each cell's creature and coordinates. Our own occupied
                                        // cells are then marked "movement", so a piece standing
                                        // next to the monk counts as covering that cell.
                                        Entities.returnmoveforserver(troopmovement, creatures[i][j], i, j);
                                        if(!creatures[i][j].equals("vuoto")){
                                            troopmovement[i][j]="movement";
                                        }
                                        if(enemy[i][j].equals("m_monk")){
                                            xmonk=i;
                                            ymonk=j;
                                        }
                                    }
                                }
                                // caselle starts from 0 covered cells.
                                controllomonk(xmonk,ymonk,0,0);

                                // After our move the turn becomes "none", which blocks board taps
                                // until turn is set to "myturn" again.
                                if(turn.equals("myturn")){
                                    turn="none";
                                }
                                else if(turn.equals("none")){
                                    turn="myturn";
                                }

                                // The moved board is sent the same way as the opening deployment.
                                String[][] arrayofcreaturestosend=new String[width][height];
                                for(int i=0;i<creatures.length;i++){
                                    for(int j=0;j<creatures.length;j++){
                                        arrayofcreaturestosend[i][j]=creatures[i][j];
                                    }
                                }

                                SocketHints socketHints = new SocketHints();
                                // Socket will time out in 4 seconds
                                socketHints.connectTimeout = 4000;
                                //create the socket and connect to the server on port 8080
                                Socket socket = null;
                                try {
                                    socket =Gdx.net.newClientSocket(Net.Protocol.TCP,Host.ipAddress,8080, socketHints);
                                    ObjectOutputStream saveFile = new ObjectOutputStream(socket.getOutputStream());
                                    saveFile.writeObject(arrayofcreaturestosend);
                                    saveFile.close();
                                    socket.dispose();
                                } catch (IOException e) {
                                    socket.dispose();
                                    e.printStackTrace();
                                } catch (GdxRuntimeException e) {
                                    e.printStackTrace();
                                }

                                aggiornatastiera=true;
                            }
                            else {

                               // Too little energy: the move is refused and the selection and
                               // highlights are dropped.
                               xselectedpiece=10;
                               yselectedpiece=10;
                                for(int i=0;i<mapper.length;i++){
                                    for(int j=0;j<mapper.length;j++){
                                        mapper[i][j]="vuoto";
                                    }
                                }

                                aggiornatastiera=true;
                            }




                            // Returning here keeps the own-piece branch below from running after a
                            // move attempt.
                            return false;
                        }

                        // Tapping one of our own pieces while another is selected only drops the
                        // selection; a further tap selects afresh. A tap on any other cell does
                        // nothing.
                        if(!creatures[cellidentifyX(vec.x)][cellidentifyY(vec.y)].equals("vuoto")){

                        xselectedpiece=10;
                        yselectedpiece=10;

                        for(int i=0;i<mapper.length;i++){
                            for(int j=0;j<mapper.length;j++){
                                mapper[i][j]="vuoto";
                            }
                        }

                        aggiornatastiera=true;
                        return false;
                        }
                    }
                }

            }

        }
        // tap never reports a gesture as handled, on any path.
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
