/*
 * Checks the creature table: each move pattern gives the same reach on the turned board, each card
 * has a positive recycle value, and the seven starting creatures are common.
 */
package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class EntitiesTest {

	static String[][] reach(String monster, int x, int y) {
		// Cells left "vuoto" are the ones returnmoveforserver did not reach, since it only ever
		// writes "movement".
		String[][] moves = new String[8][8];
		for (String[] column : moves) {
			Arrays.fill(column, "vuoto");
		}
		Entities.returnmoveforserver(moves, monster, x, y);
		return moves;
	}

	@Test
	public void everyPieceReachesTheSameCellsOnTheTurnedBoard() {
		for (Object[] row : Entities.monsters) {
			String monster = (String) row[0];
			for (int[] at : new int[][] {{0, 0}, {3, 4}, {6, 1}}) {
				String[][] here = reach(monster, at[0], at[1]);
				String[][] turned = reach(monster, 7 - at[0], 7 - at[1]);
				for (int i = 0; i < 8; i++) {
					for (int j = 0; j < 8; j++) {
						// Turning maps (i,j) to (7-i,7-j): from (0,0) a STEP reaching (1,0) must
						// match (6,7) reached from (7,7).
						assertEquals(monster, here[i][j], turned[7 - i][7 - j]);
					}
				}
			}
		}
		// An unknown name marks nothing.
		assertEquals("vuoto", reach("vuoto", 3, 3)[3][4]);
	}

	@Test
	public void aRecycledCardIsWorthScrollsAndTheStartingOnesAreCommon() {
		for (Object[] row : Entities.monsters) {
			String monster = (String) row[0];
			assertTrue(monster, Entities.returnrarity(monster) * 5 - Entities.returnenergycost(monster) * 3 > 0);
		}
		for (String monster : new String[] {"m_cyclop", "m_giant", "m_phantom", "m_undead", "m_adept", "m_cinder", "m_slime"}) {
			assertEquals(monster, 1, Entities.returnrarity(monster));
		}
		assertEquals(0, Entities.returnenergycost("vuoto"));
	}
}
