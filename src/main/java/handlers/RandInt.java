package handlers;

import java.util.Random;

public class RandInt {

	private static Random random = new Random();

	/**
	 * A random integer from min to max, both included.
	 */
	public static int randInt(int min, int max) {
		return random.nextInt((max - min) + 1) + min;
	}
}
