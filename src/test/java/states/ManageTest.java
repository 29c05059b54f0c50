/*
 * Edits the deck on the Manage screen: a creature is placed only as many times as it is owned, the
 * monk's slot keeps its monk, two placed creatures swap, and leaving saves the deck.
 */
package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

public class ManageTest {

	Manage manage;

	/** A tap at world x, y of the unscrolled 250x400 screen, in screen pixels. */
	void tap(float x, float y) {
		// World units are converted to screen pixels by doubling, with y flipped on the 800-pixel
		// height.
		manage.tap(x * 2, 800 - y * 2, 1, 0);
	}

	void tapDeck(int x, int y) {
		// Deck cells are 32 units square from y 306, so cell (0,1) is tapped at world (16,338).
		tap(x * 32 + 16, y * 32 + 306);
	}

	@Test
	public void placesUpToTheOwnedCountKeepsTheMonkSwapsAndSavesTheDeck() throws Exception {
		Game game = GameHarness.start(mock(ActionResolver.class));
		Menu.SAVE_DATA data = Menu.load(new Menu.SAVE_DATA());
		data.m_orb = 2;
		Menu.save(data);
		GameState.gsm.setState(82547);
		manage = (Manage) GameHarness.screen();

		manage.pan(250, 400, 0, -128);
		tap(92, 241);
		assertEquals("dragged up a row: the orb under the cyclop's place", "m_orb",
				Manage.creaturestoshow[manage.xselectedcella][manage.yselectedcella]);
		tapDeck(0, 1);
		tapDeck(1, 1);
		tapDeck(2, 1);
		assertEquals("m_orb", Manage.deck[0][1]);
		assertEquals("m_orb", Manage.deck[1][1]);
		assertEquals("two owned, two placed", "vuoto", Manage.deck[2][1]);

		tap(92, 241);
		tapDeck(4, 0);
		assertEquals("m_monk", Manage.deck[4][0]);

		tap(92, 241);
		tapDeck(0, 0);
		// The starting deck holds the slime at [0][0] and the undead at [7][0], so these taps swap
		// the two.
		tapDeck(7, 0);
		assertEquals("m_undead", Manage.deck[0][0]);
		assertEquals("m_slime", Manage.deck[7][0]);

		GameHarness.press(game, 60, 375);
		assertTrue(GameHarness.screen() instanceof Menu);
		String[][] saved = Menu.load(new Menu.SAVE_DATA()).deck;
		for (int i = 0; i < 8; i++) {
			assertEquals(Manage.deck[i][0], saved[i][0]);
			assertEquals(Manage.deck[i][1], saved[i][1]);
		}
	}
}
