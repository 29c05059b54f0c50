/*
 * Holds fixed identifier strings as public constants, one for a leaderboard and six for
 * achievements. The shown code never derives or changes them, so each is used exactly as written.
 */
package com.pririnor.ritual.game;

public class Codes {

	public static final String Leaderboards="CgkIms_kntMTEAIQAQ"; //classifica punteggi
	public static final String achievementInvoker="CgkIms_kntMTEAIQBQ";
	public static final String achievementBetterThanYou="CgkIms_kntMTEAIQAw";
	public static final String achievementApprentice="CgkIms_kntMTEAIQAg";
	public static final String achievementShaolinMonk="CgkIms_kntMTEAIQBw";
	public static final String achievementScrollMaster="CgkIms_kntMTEAIQBg";
	public static final String achievementMonkInitiate="CgkIms_kntMTEAIQBA";
	
	
}
