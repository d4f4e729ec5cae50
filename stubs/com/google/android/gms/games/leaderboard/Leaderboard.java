// Stand-in for the Google Play games services API (com.google.android.gms.games): a leaderboard's
// metadata; one made on first use is named by its id.
package com.google.android.gms.games.leaderboard;

public final class Leaderboard {
	private final String leaderboardId;

	Leaderboard(String leaderboardId) {
		this.leaderboardId = leaderboardId;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	/**
	 * Google Play gives the leaderboard's configured name, but this stub gives the id.
	 */
	public String getDisplayName() {
		return leaderboardId;
	}
}
