/*
 * Plays battles against a simulated peer: our deck is saved, the enemy board is sent turned round
 * to the game's server on port 8080, taps go through the battle camera, and what the game sends is
 * caught. The tests check the deck exchange, moves, captures and energy, both ways to lose, and
 * that a later battle starts from fresh values.
 */
package states;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static states.GameHarness.boardIn;
import static states.GameHarness.send;
import static states.GameHarness.waitFor;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

import handlers.MusicManager;

public class BattleTest {

	Game game;
	List<ByteArrayOutputStream> sent;
	Battle battle;

	@Before
	public void startTheGame() {
		game = GameHarness.start(mock(ActionResolver.class));
		// Screen 8975 is the Host lobby; outgoing connections are caught only after it has been
		// entered.
		GameState.gsm.setState(8975);
		sent = GameHarness.catchSent();
	}

	/** An 8x8 board: "vuoto" but for the given name, x, y triples. */
	static String[][] board(Object... pieces) {
		String[][] board = new String[8][8];
		for (String[] column : board) {
			java.util.Arrays.fill(column, "vuoto");
		}
		for (int k = 0; k < pieces.length; k += 3) {
			// Triples are read as name, x, y, with x the first index: board("m_monk", 4, 0) sets
			// board[4][0].
			board[(Integer) pieces[k + 1]][(Integer) pieces[k + 2]] = (String) pieces[k];
		}
		return board;
	}

	/** A board as the peer sees it: ours turned round. */
	static String[][] turned(String[][] board) {
		String[][] turned = new String[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				turned[7 - i][7 - j] = board[i][j];
			}
		}
		return turned;
	}

	/** Our deck saved, the battle entered, the enemy's deck (seen from our side) arrived, our tap starts. */
	void play(String[][] ours, String[][] theirs) throws Exception {
		Menu.SAVE_DATA data = Menu.load(new Menu.SAVE_DATA());
		data.deck = ours;
		Menu.save(data);
		GameState.gsm.setState(47974);
		battle = (Battle) GameHarness.screen();
		send(turned(theirs));
		// The peer's board is handled on the game's server thread, so the test polls for stage 4
		// rather than checking at once.
		waitFor(() -> Game.stage == 4);
		battle.tap(250, 790, 1, 0);
	}

	/** A tap on the centre of board cell x, y, in screen pixels through the battle camera (zoom 1.07). */
	void tap(int x, int y) {
		// The cell centre x*32+16, y*32+98 in world units is scaled about the camera centre
		// (125,200) by 1/1.07, doubled to pixels and flipped in y: cell (3,3) gives (225.7,
		// 411.2).
		battle.tap((float) ((x * 32 + 16 - 125) / 1.07 + 125) * 2, 800 - (float) ((y * 32 + 98 - 200) / 1.07 + 200) * 2, 1, 0);
	}

	/** A tap on our piece, a frame, a tap on where it goes. */
	void move(int x, int y, int toX, int toY) {
		tap(x, y);
		battle.update(0);
		tap(toX, toY);
	}

	/** Their board (seen from our side) arrives, and the server has given us the turn's energy. */
	void arrives(String[][] theirs) throws Exception {
		int energy = Battle.energy;
		send(turned(theirs));
		// Stage 6 also ends the wait, so a board that ends the battle does not rely on an energy
		// change.
		waitFor(() -> Battle.energy != energy || Game.stage == 6);
	}

	@Test
	public void decksAreExchangedAndAMoveCapturesAndTheAnswerGivesBackTheTurn() throws Exception {
		String[][] ours = board("m_monk", 4, 0, "m_giant", 2, 3, "m_slime", 3, 3);
		play(ours, board("m_monk", 3, 7, "m_cinder", 3, 4, "m_undead", 3, 5));

		assertArrayEquals("our deck goes first", ours, boardIn(sent.get(0)));
		assertEquals("m_cinder", Battle.enemy[3][4]);
		assertEquals("m_monk", Battle.enemy[3][7]);
		// maxpoints sums the enemy's capture points: monk 5, cinder 10, undead 10.
		assertEquals(5 + 10 + 10, Battle.maxpoints, 0);
		assertEquals(5, Game.stage);
		assertEquals("myturn", Battle.turn);
		assertEquals("none", new String(sent.get(1).toByteArray()));

		tap(3, 3);
		// The slime's STEP reaches (3,4) with the enemy cinder and (3,2) empty, while (2,3), held
		// by our giant, stays unmarked.
		assertEquals("capture", Battle.mapper[3][4]);
		assertEquals("movement", Battle.mapper[3][2]);
		assertEquals("our own piece", "vuoto", Battle.mapper[2][3]);
		battle.update(0);
		tap(3, 4);

		assertEquals("m_slime", Battle.creatures[3][4]);
		assertEquals("vuoto", Battle.creatures[3][3]);
		assertEquals("vuoto", Battle.enemy[3][4]);
		// Energy is 5 less the slime's cost of 1; points gain the cinder's 10.
		assertEquals(4, Battle.energy);
		assertEquals(10, Battle.points, 0);
		assertEquals("none", Battle.turn);
		assertArrayEquals(Battle.creatures, boardIn(sent.get(2)));

		// Their undead steps onto (3,4) and takes our slime.
		arrives(board("m_monk", 3, 7, "m_undead", 3, 4));
		assertEquals("our slime is taken", "vuoto", Battle.creatures[3][4]);
		assertEquals(5, Battle.energy);
		assertEquals("myturn", Battle.turn);
		assertEquals(5, Game.stage);
	}

	@Test
	public void aMoveBeyondTheEnergyIsRefusedAndClearsTheSelection() throws Exception {
		play(board("m_monk", 4, 0, "m_hydra", 3, 3), board("m_monk", 3, 7, "m_undead", 0, 7));
		// 3 is below the hydra's cost of 4, although (3,4) is in its LORD pattern.
		Battle.energy = 3;
		move(3, 3, 3, 4);

		assertEquals("m_hydra", Battle.creatures[3][3]);
		assertEquals("vuoto", Battle.creatures[3][4]);
		assertEquals(3, Battle.energy);
		assertEquals(10, Battle.xselectedpiece);
		assertEquals("vuoto", Battle.mapper[3][4]);
		assertEquals("myturn", Battle.turn);
		assertEquals("no board sent", 2, sent.size());
	}

	@Test
	public void aSideLeftWithOnlyItsMonkLoses() throws Exception {
		// Taking the cinder leaves the enemy only its monk, so we win.
		play(board("m_monk", 4, 0, "m_slime", 3, 3), board("m_monk", 3, 7, "m_cinder", 3, 4));
		move(3, 3, 3, 4);
		assertEquals(6, Game.stage);
		assertFalse(Battle.lose);

		// Each play enters a new Battle, so one test can hold two games.
		play(board("m_monk", 4, 0, "m_slime", 3, 3), board("m_monk", 3, 7, "m_cinder", 2, 4));
		arrives(board("m_monk", 3, 7, "m_cinder", 3, 3));
		assertEquals(6, Game.stage);
		assertTrue(Battle.lose);
	}

	@Test
	public void aSurroundedMonkLosesOnOneSideAndWinsOnTheOther() throws Exception {
		play(board("m_monk", 0, 0, "m_giant", 7, 0, "m_slime", 6, 5), board("m_monk", 7, 7, "m_undead", 0, 7));
		// The slime on (6,6) fills one neighbour of the enemy monk at (7,7) and covers the other
		// two, (6,7) and (7,6); their undead keeps them from being left with only a monk.
		move(6, 5, 6, 6);
		assertEquals("YOU WIN", 6, Game.stage);
		assertFalse(Battle.lose);
		assertEquals("its movement layer is shown", "movement", Battle.troopmovement[6][7]);

		play(board("m_monk", 0, 0, "m_giant", 7, 0), board("m_monk", 7, 7, "m_slime", 1, 2));
		// Mirrored: their slime on (1,1) covers (1,0) and (0,1) around our monk, and our giant
		// keeps this loss from coming from the lone-monk rule.
		arrives(board("m_monk", 7, 7, "m_slime", 1, 1));
		assertEquals("YOU LOSE", 6, Game.stage);
		assertTrue(Battle.lose);
	}

	@Test
	public void aMonkOnTheEdgeWithANeighbourFreeIsNotSurroundedThoughItsOwnCellIsCovered() throws Exception {
		play(board("m_monk", 4, 0, "m_undead", 2, 7, "m_slime", 3, 5), board("m_monk", 3, 7, "m_giant", 7, 7));
		// The slime on (3,6) covers (2,6), (4,6) and the monk's own cell (3,7), and our undead
		// holds (2,7), but (4,7) stays free.
		move(3, 5, 3, 6);
		assertEquals("(4,7) is free", 5, Game.stage);

		play(board("m_monk", 4, 0, "m_giant", 0, 0), board("m_monk", 3, 7, "m_slime", 4, 3, "m_undead", 3, 2));
		// Their slime on (4,1) and undead on (3,0) cover (3,1), (5,1) and our monk's cell, leaving
		// (5,0) free.
		arrives(board("m_monk", 3, 7, "m_slime", 4, 1, "m_undead", 3, 0));
		assertEquals("(5,0) is free", 5, Game.stage);
		assertFalse(Battle.lose);
	}

	@Test
	public void aSecondBattleStartsFresh() throws Exception {
		play(board("m_monk", 4, 0, "m_slime", 3, 3), board("m_monk", 3, 7, "m_cinder", 3, 4));
		move(3, 3, 3, 4);
		Host.readytogo = true;

		// A finished battle and a ready lobby must not carry over into the next Battle.
		GameState.gsm.setState(47974);
		assertEquals(5, Battle.energy);
		assertEquals(0, Battle.points, 0);
		assertEquals(0, Battle.maxpoints, 0);
		assertFalse(Battle.lose);
		assertEquals("none", Battle.turn);
		assertEquals(10, Battle.xselectedpiece);
		assertFalse(Host.readytogo);
		assertEquals("the board in the same place", 125, GameHarness.screen().cam.position.x, 0);
	}

	static Sound sound(String name) throws ReflectiveOperationException {
		// The harness's mocked audio makes each sound a Mockito mock, so plays on these private
		// static fields can be verified.
		Field sound = MusicManager.class.getDeclaredField(name);
		sound.setAccessible(true);
		return (Sound) sound.get(null);
	}

	@Test
	public void aMovePlaysTheSoundOfTheCreaturesColourAndButtonsClick() throws Exception {
		play(board("m_monk", 4, 0, "m_cinder", 3, 3), board("m_monk", 3, 7, "m_undead", 0, 7));
		Sound red = sound("red");
		Sound blue = sound("blue");
		Sound click = sound("click");
		// Forgets the plays made while the battle was set up.
		clearInvocations(red, blue, click);
		move(3, 3, 4, 4);
		verify(red).play(1.0f);
		verify(blue, never()).play(anyFloat());

		GameState.gsm.setState(93811);
		// Screen 93811 is the Market; world (125,60) presses a button there.
		GameHarness.press(game, 125, 60);
		verify(click).play(1.0f);
	}
}
