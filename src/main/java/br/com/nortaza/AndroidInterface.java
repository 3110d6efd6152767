/*
 * Platform services the shared game code calls: sign-in state, leaderboard score submission and
 * ads.
 */
package br.com.nortaza;

public interface AndroidInterface {

	public void login();
	public boolean isLoggedIn();
	public boolean isConnecting();
	public void logOut();

	public void submitScore(int score);
	public void showLeaderBoard();
	public void showAirpushAd();
}
