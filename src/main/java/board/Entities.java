package board;

import states.Battle;

/**
 * The monsters' rules: rarity, energy cost, points and move pattern of every creature.
 * A move pattern lists cell offsets {dx, dy}, each with its opposite, so a pattern is the same
 * for both sides and on the enemy board, which arrives turned round.
 */
public class Entities {

	static final int[][] STEP = {{1,0},{-1,0},{0,1},{0,-1}};
	static final int[][] CROSS = {{1,1},{1,-1},{-1,1},{-1,-1}};
	static final int[][] WING = {{2,0},{-2,0},{0,2},{0,-2}};
	static final int[][] LANCE = {{0,1},{0,-1},{0,2},{0,-2},{0,3},{0,-3}};
	static final int[][] KING = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1}};
	static final int[][] CHARGE = {{1,0},{-1,0},{0,1},{0,-1},{2,0},{-2,0},{0,2},{0,-2}};
	static final int[][] RUSH = {{1,1},{1,-1},{-1,1},{-1,-1},{2,2},{2,-2},{-2,2},{-2,-2}};
	static final int[][] JUMP = {{1,2},{2,1},{2,-1},{1,-2},{-1,-2},{-2,-1},{-2,1},{-1,2}};
	static final int[][] STAR = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1},
			{2,0},{-2,0},{0,2},{0,-2},{2,2},{2,-2},{-2,2},{-2,-2}};
	static final int[][] LORD = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1},
			{1,2},{2,1},{2,-1},{1,-2},{-1,-2},{-2,-1},{-2,1},{-1,2}};

	/**
	 * name, rarity (1 to 3), energy cost, points for its capture, move pattern.
	 * The recycled value rarity*5 - cost*3 stays above zero.
	 */
	static final Object[][] monsters = {
		{"m_monk", 1, 1, 5, KING},

		{"m_blackknight", 3, 3, 30, LORD},
		{"m_demon", 2, 2, 20, JUMP},
		{"m_guard", 2, 1, 15, KING},
		{"m_cinder", 1, 1, 10, CROSS},

		{"m_golem", 2, 2, 20, CHARGE},
		{"m_giant", 1, 1, 10, STEP},
		{"m_mud", 1, 1, 10, WING},
		{"m_mask", 3, 3, 30, STAR},

		{"m_cyclop", 1, 1, 10, LANCE},
		{"m_orb", 1, 1, 10, CROSS},
		{"m_crystal", 2, 2, 20, RUSH},
		{"m_elemental", 3, 3, 30, STAR},

		{"m_adept", 1, 1, 10, WING},
		{"m_mutant", 2, 2, 20, JUMP},
		{"m_ogre", 2, 3, 25, CHARGE},
		{"m_thug", 1, 1, 10, STEP},

		{"m_hydra", 3, 4, 35, LORD},
		{"m_dinosaur", 2, 2, 20, CHARGE},
		{"m_plant", 1, 1, 10, LANCE},
		{"m_slime", 1, 1, 10, STEP},

		{"m_phantom", 1, 1, 10, CROSS},
		{"m_kami", 3, 3, 30, STAR},
		{"m_spectre", 2, 2, 20, RUSH},
		{"m_spirit", 1, 1, 10, WING},

		{"m_phalanx", 2, 1, 15, LANCE},
		{"m_undead", 1, 1, 10, STEP},
		{"m_lich", 3, 3, 30, LORD},
		{"m_zombie", 1, 1, 10, LANCE},
	};

	// the row of the given monster, null for "vuoto"
	private static Object[] find(String monster) {
		for (Object[] row : monsters) {
			if (row[0].equals(monster)) {
				return row;
			}
		}
		return null;
	}

	public static int returnrarity(String monster) {
		Object[] row = find(monster);
		return row == null ? 0 : (Integer) row[1];
	}

	public static int returnenergycost(String monster) {
		Object[] row = find(monster);
		return row == null ? 0 : (Integer) row[2];
	}

	public static int returnpointsformonsters(String monster) {
		Object[] row = find(monster);
		return row == null ? 0 : (Integer) row[3];
	}

	/**
	 * Copies of one creature a player may own: 3 of rarity 1, 2 of rarity 2, 1 of rarity 3.
	 */
	public static int returnmaxcardsforrarity(int rarity) {
		if (rarity < 1 || rarity > 3) {
			return 0;
		}
		return 4 - rarity;
	}

	/**
	 * A board tap with nothing selected: an own piece is selected and the cells it reaches are
	 * marked in Battle.mapper, "movement" when empty and "capture" when an enemy stands there.
	 */
	public static void givemove(String monster, int x, int y) {
		Object[] row = find(monster);
		if (row == null) {
			return;
		}
		Battle.xselectedpiece = x;
		Battle.yselectedpiece = y;
		for (int[] offset : (int[][]) row[4]) {
			int i = x + offset[0];
			int j = y + offset[1];
			if (i < 0 || i > 7 || j < 0 || j > 7 || !Battle.creatures[i][j].equals("vuoto")) {
				continue;
			}
			Battle.mapper[i][j] = Battle.enemy[i][j].equals("vuoto") ? "movement" : "capture";
		}
		Battle.aggiornatastiera = true;
	}

	/**
	 * Marks "movement" in moves on every cell the piece at x,y reaches, whatever stands there.
	 */
	public static void returnmoveforserver(String[][] moves, String monster, int x, int y) {
		Object[] row = find(monster);
		if (row == null) {
			return;
		}
		for (int[] offset : (int[][]) row[4]) {
			int i = x + offset[0];
			int j = y + offset[1];
			if (i >= 0 && i <= 7 && j >= 0 && j <= 7) {
				moves[i][j] = "movement";
			}
		}
	}
}
