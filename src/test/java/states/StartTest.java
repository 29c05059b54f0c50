package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static states.GameHarness.press;
import static states.GameHarness.screen;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

public class StartTest {

	@Test
	public void logoThenHowToPlayThenBeginOpensTheMenu() throws Exception {
		Game game = GameHarness.start(mock(ActionResolver.class));
		assertTrue(screen() instanceof Intro);

		press(game, 125, 24);
		assertTrue("begin is not taken while the logo shows", screen() instanceof Intro);

		Thread.sleep(2100);
		press(game, 125, 24);
		assertTrue(screen() instanceof Menu);
	}

	@Test
	public void firstStartWritesTheStartingCollectionAndDeckAndLaterLoadsReadThem() throws Exception {
		GameHarness.start(mock(ActionResolver.class));
		GameState.gsm.setState(12345);

		JsonValue saved = new JsonReader().parse(Gdx.files.local("bin/data.json"));
		String[] starting = {"m_cyclop", "m_giant", "m_phantom", "m_undead", "m_adept", "m_cinder", "m_slime"};
		for (String creature : starting) {
			assertEquals(creature, 1, saved.getInt(creature, 0));
		}
		assertEquals(0, saved.getInt("m_blackknight", 0));
		String[] deck = {"m_slime", "m_adept", "m_cinder", "m_giant", "m_monk", "m_phantom", "m_cyclop", "m_undead"};
		for (int i = 0; i < 8; i++) {
			assertEquals(deck[i], saved.get("deck").get(i).getString(0));
			assertEquals("vuoto", saved.get("deck").get(i).getString(1));
		}

		Menu.SAVE_DATA data = Menu.load(new Menu.SAVE_DATA());
		assertEquals(1, data.m_cyclop);
		assertEquals("m_monk", data.deck[4][0]);
		data.victories = 3;
		Menu.save(data);
		assertEquals("a saved file is read, not seeded again", 3, Menu.load(new Menu.SAVE_DATA()).victories);
	}
}
