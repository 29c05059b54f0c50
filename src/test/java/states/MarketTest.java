/*
 * Buys packs with scrolls: with 60 scrolls a pack priced 100 is refused and leaves the save
 * unchanged, while one priced 55 is paid for and opens a two-card pack.
 */
package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

public class MarketTest {

	@Test
	public void anAffordablePackTakesItsPriceAndOpensAnUnaffordableOneDoesNothing() throws Exception {
		Game game = GameHarness.start(mock(ActionResolver.class));
		Menu.SAVE_DATA data = Menu.load(new Menu.SAVE_DATA());
		data.scroll = 60;
		Menu.save(data);
		GameState.gsm.setState(93811);

		// World (190,105) presses the big pack and (190,165) the medium one.
		GameHarness.press(game, 190, 105);
		assertTrue("big costs 100", GameHarness.screen() instanceof Market);
		assertEquals(60, Menu.load(new Menu.SAVE_DATA()).scroll);

		GameHarness.press(game, 190, 165);
		assertEquals(60 - 55, Menu.load(new Menu.SAVE_DATA()).scroll);
		assertEquals("a medium pack", 2, ((Packs) GameHarness.screen()).MonInBooster);
	}
}
