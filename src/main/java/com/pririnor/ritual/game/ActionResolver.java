/*
 * Declares the hooks the game calls on the host platform: sign-in, score submission, achievement
 * unlocks, showing boards and sharing the app.
 */
package com.pririnor.ritual.game;

public interface ActionResolver {
	
	
	
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(String leaderboard_ID, int score);
	public void unlockAchievementGPGS(String kindofcard);
	public void getLeaderboardGPGS(String Leaderboards);
	public void getAchievementsGPGS();
	public void shareapp();
}
