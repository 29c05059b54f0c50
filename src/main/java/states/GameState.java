package states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.pririnor.ritual.game.Game;

import handlers.BoundedCamera;
import handlers.GameStateManager;

/**
 * classe base delle schermate del gioco,
 * fornisce batch e camere condivise alle classi figlie.
 **/

public abstract class GameState {
    // gestore delle schermate, condiviso da tutte le schermate
    public static GameStateManager gsm;

    /**
     * These come from Game, so every state shares one batch and set of cameras. A projection or
     * zoom change made in one state carries into the others.
     */
    protected Game game;
    protected SpriteBatch sb;
    protected BoundedCamera cam;
    protected OrthographicCamera hudCam;

    protected GameState(GameStateManager gsm){
        // Static field overwritten by each new state; all states use the manager passed most
        // recently.
        GameState.gsm = gsm;
        game = gsm.game();
        sb = game.getSpriteBatch();
        cam = game.getCamera();
        hudCam = game.getHUDCamera();
    }

    public Vector2 getPosition(){
        // Returns null unless a subclass overrides it.
        return null;
    }

    public abstract void handleInput();
    public abstract void update(float dt);
    public abstract void render();
    public abstract void dispose();
}
