/*
 * Stand-in for Google Play Games (sign-in, leaderboards, achievements) and the share sheet,
 * which a desktop has not got. It keeps a signed-in flag and prints each call it is asked.
 */
package com.pririnor.ritual.game.desktop;

import com.pririnor.ritual.game.ActionResolver;

public class DesktopActionResolver implements ActionResolver {

	private boolean signedIn = false;

	@Override
	public boolean getSignedInGPGS() {
		System.out.println("play games: signed in? " + signedIn);
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		System.out.println("play games: sign in");
		signedIn = true;
	}

	@Override
	public void submitScoreGPGS(String leaderboard_ID, int score) {
		System.out.println("play games: score " + score + " to " + leaderboard_ID);
	}

	@Override
	public void unlockAchievementGPGS(String kindofcard) {
		System.out.println("play games: unlock achievement " + kindofcard);
	}

	@Override
	public void getLeaderboardGPGS(String Leaderboards) {
		System.out.println("play games: show leaderboard " + Leaderboards);
	}

	@Override
	public void getAchievementsGPGS() {
		System.out.println("play games: show achievements");
	}

	@Override
	public void shareapp() {
		System.out.println("share: share the app");
	}
}
