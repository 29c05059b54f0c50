/*
 * Covers the start of play: the intro's logo and then its begin button, the save file seeded on
 * first entry to the menu and read back later, the share and rate buttons, and that each screen
 * that is left disposes its fonts.
 */
package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static states.GameHarness.press;
import static states.GameHarness.screen;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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

		// The test waits 2.1 s, by which time the logo has given way and begin is taken.
		Thread.sleep(2100);
		press(game, 125, 24);
		assertTrue(screen() instanceof Menu);
	}

	@Test
	public void firstStartWritesTheStartingCollectionAndDeckAndLaterLoadsReadThem() throws Exception {
		GameHarness.start(mock(ActionResolver.class));
		GameState.gsm.setState(12345);

		// The file is read as raw JSON, so what was written is checked, not only what Menu.load
		// returns.
		JsonValue saved = new JsonReader().parse(Gdx.files.local("bin/data.json"));
		String[] starting = {"m_cyclop", "m_giant", "m_phantom", "m_undead", "m_adept", "m_cinder", "m_slime"};
		for (String creature : starting) {
			assertEquals(creature, 1, saved.getInt(creature, 0));
		}
		assertEquals(0, saved.getInt("m_blackknight", 0));
		// Row 0 of the deck holds eight starting pieces with the monk at index 4; row 1 is empty.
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
		// A second load keeps the saved 3, so loading does not reseed an existing file.
		assertEquals("a saved file is read, not seeded again", 3, Menu.load(new Menu.SAVE_DATA()).victories);
	}

	@Test
	public void shareAndRateReachTheHost() throws Exception {
		ActionResolver host = mock(ActionResolver.class);
		Game game = GameHarness.start(host);
		Gdx.net = spy(Gdx.net);
		// The spied net answers openURI with true, so the real method is never run.
		doReturn(true).when(Gdx.net).openURI(anyString());
		GameState.gsm.setState(12345);

		GameHarness.press(game, 30, 20);
		verify(host).shareapp();
		verify(Gdx.net, never()).openURI(anyString());

		GameHarness.press(game, 150, 20);
		// The rate button at world (150,20) opens the game's store page.
		verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.pririnor.ritual.game.android");
	}

	@Test
	public void aScreenThatIsLeftReleasesItsFonts() throws Exception {
		GameHarness.start(mock(ActionResolver.class));
		// Starting from Intro, each id enters a screen and the screen just left is checked: Intro,
		// Menu, Host, Manage, Market, Packs and Post.
		for (int id : new int[] {12345, 8975, 82547, 93811, 123576, 98756, 12345}) {
			GameState left = screen();
			GameState.gsm.setState(id);
			for (String name : new String[] {"font", "fontbuttons"}) {
				Field font = left.getClass().getDeclaredField(name);
				font.setAccessible(true);
				// A texture handle of 0 marks a font whose texture has been disposed.
				assertEquals(left.getClass().getSimpleName() + "." + name, 0,
						((BitmapFont) font.get(left)).getRegion().getTexture().getTextureObjectHandle());
			}
		}
	}
}
