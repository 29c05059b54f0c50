package handlers;

import com.pririnor.ritual.game.Game;

import states.Battle;
import states.GameState;
import states.Host;
import states.Intro;
import states.Manage;
import states.Market;
import states.Menu;
import states.Packs;
import states.Post;

/**
 * Shows one screen at a time, starting with Intro; screens switch with setState(id).
 */
public class GameStateManager {

	private Game game;
	private GameState state;

	public GameStateManager(Game game) {
		this.game = game;
		state = new Intro(this);
	}

	public Game game() {
		return game;
	}

	public void update(float dt) {
		state.update(dt);
	}

	public void render() {
		state.render();
	}

	public void setState(int id) {
		// the screen that is left releases what it made
		state.dispose();
		switch (id) {
		case 12345: state = new Menu(this); break;
		case 8975: state = new Host(this); break;
		case 82547: state = new Manage(this); break;
		case 47974: state = new Battle(this); break;
		case 98756: state = new Post(this); break;
		case 93811: state = new Market(this); break;
		case 123576: state = new Packs(this); break;
		}
	}
}
