/*
 * Opens boosters after a battle and from the shop. For each card it checks that the card is saved
 * into the collection or, at the cap for its rarity, recycled into scrolls. It also checks how
 * many cards each pack holds and which Play Games calls are made.
 */
package states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import org.junit.Test;

import board.Entities;

import com.pririnor.ritual.game.ActionResolver;
import com.pririnor.ritual.game.Game;

public class BoosterTest {

	ActionResolver playGames = mock(ActionResolver.class);
	/**
	 * JUnit creates a new instance for each test, so each test starts a fresh game with the save
	 * file deleted.
	 */
	Game game = GameHarness.start(playGames);

	static int owned(Menu.SAVE_DATA data, String creature) throws ReflectiveOperationException {
		// A creature's name is also the name of its count field on SAVE_DATA.
		return Menu.SAVE_DATA.class.getDeclaredField(creature).getInt(data);
	}

	/**
	 * Taps the booster on screen once a card: each card is saved into the collection or, at the
	 * cap for its rarity, recycled into scrolls. The tap after the last goes to the menu.
	 * Returns how many were recycled.
	 */
	int openEveryCard(int cards) throws Exception {
		GameState screen = GameHarness.screen();
		int recycled = 0;
		for (int k = 0; k < cards; k++) {
			Menu.SAVE_DATA before = Menu.load(new Menu.SAVE_DATA());
			GameHarness.press(game, 125, 60);
			String card = screen instanceof Post ? Post.monstersbustato : Packs.monstersbustato;
			boolean rec = screen instanceof Post ? ((Post) screen).rec : ((Packs) screen).rec;
			Menu.SAVE_DATA after = Menu.load(new Menu.SAVE_DATA());
			if (rec) {
				recycled++;
				assertEquals(card, owned(before, card), owned(after, card));
				// The recycle value is rarity*5 - cost*3; for example, the hydra gives 3*5 - 4*3 =
				// 3 scrolls.
				int value = Entities.returnrarity(card) * 5 - Entities.returnenergycost(card) * 3;
				assertEquals(card, before.scroll + value, after.scroll);
			} else {
				assertEquals(card, owned(before, card) + 1, owned(after, card));
				assertEquals(before.scroll, after.scroll);
			}
		}
		// All cards open on one screen; only the tap after the last one leaves for the menu.
		assertSame(screen, GameHarness.screen());
		GameHarness.press(game, 125, 60);
		assertTrue(GameHarness.screen() instanceof Menu);
		return recycled;
	}

	@Test
	public void aWinOpensFourCardsAndCountsAVictory() throws Exception {
		Battle.lose = false;
		GameState.gsm.setState(98756);

		// The win is counted on entering the screen, before any card is opened, and the save
		// starts empty.
		assertEquals(1, Menu.load(new Menu.SAVE_DATA()).victories);
		openEveryCard(4);
		verify(playGames, never()).loginGPGS();
	}

	@Test
	public void aLossSizesThePackByTheShareOfPointsAndAsksPlayGames() throws Exception {
		Battle.lose = true;
		Battle.points = 40;
		Battle.maxpoints = 100;
		GameState.gsm.setState(98756);
		// 40 of 100 points gives 2 cards; 10 of 100 gives 1.
		assertEquals(2, ((Post) GameHarness.screen()).MonInBooster);
		verify(playGames).loginGPGS();

		when(playGames.getSignedInGPGS()).thenReturn(true);
		Battle.points = 10;
		GameState.gsm.setState(98756);
		assertEquals(1, ((Post) GameHarness.screen()).MonInBooster);
		// Once signed in, entering the screen after a loss unlocks this achievement.
		verify(playGames).unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER");
		assertEquals(0, Menu.load(new Menu.SAVE_DATA()).victories);
	}

	@Test
	public void aCardAtTheCapOfItsRarityIsRecycledIntoScrolls() throws Exception {
		Menu.SAVE_DATA data = Menu.load(new Menu.SAVE_DATA());
		for (Field field : Menu.SAVE_DATA.class.getDeclaredFields()) {
			if (field.getName().startsWith("m_")) {
				// Every creature is owned up to its cap (3 of rarity 1, 2 of rarity 2, 1 of rarity
				// 3), so every card drawn is recycled.
				field.setInt(data, Entities.returnmaxcardsforrarity(Entities.returnrarity(field.getName())));
			}
		}
		Menu.save(data);
		Battle.lose = false;
		GameState.gsm.setState(98756);

		assertEquals(4, openEveryCard(4));
	}

	@Test
	public void aBoughtBoosterOpensItsSizeInCards() throws Exception {
		Packs.setoverallscore(67);
		GameState.gsm.setState(123576);

		assertFalse(Packs.typebooster == 7);
		// An overall score of 67 is set before entering the Packs screen, which then holds 3
		// cards.
		assertEquals(3, ((Packs) GameHarness.screen()).MonInBooster);
		openEveryCard(3);
	}
}
