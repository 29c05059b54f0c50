/*
 * Checks the lobby: an address sent by a peer becomes the opponent and readies the battle, while a
 * failed connection keeps the player in the lobby.
 */
package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

public class HostTest {

	@Test
	public void anAddressSentToTheLobbyIsTheOpponentAndStartsTheBattle() throws Exception {
		GameHarness.start(mock(ActionResolver.class));
		Host.ipAddress = "x.x.x.x";
		Host.readytogo = false;
		GameState.gsm.setState(8975);
		assertEquals(2, Game.stage);

		// The peer's address arrives as plain text on the game's server port.
		GameHarness.send("127.0.0.1");
		GameHarness.waitFor(() -> Host.readytogo);

		assertTrue(Host.readytogo);
		assertEquals("127.0.0.1", Host.ipAddress);
	}

	@Test
	public void aConnectionThatFailsLeavesThePlayerInTheLobbyToTryAgain() throws Exception {
		Game game = GameHarness.start(mock(ActionResolver.class));
		GameState.gsm.setState(8975);
		Host lobby = (Host) GameHarness.screen();
		Host.readytogo = false;
		lobby.addresses.add("10.77.0.1");
		lobby.input("10.77.0.2:8080"); // typed with the port

		// After a press at world (185,100), the battle is not readied and the lobby stays the same
		// screen object.
		GameHarness.press(game, 185, 100);

		assertFalse(Host.readytogo);
		assertSame(lobby, GameHarness.screen());
	}
}
