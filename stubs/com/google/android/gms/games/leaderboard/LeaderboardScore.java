// Stand-in for the Google Play games services API (com.google.android.gms.games): a player's
// best score on a leaderboard.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
	final String accountName;
	private final long rank;
	private final long rawScore;
	private final String displayName;
	private final String scoreTag;

	LeaderboardScore(String accountName, long rank, long rawScore, String displayName, String scoreTag) {
		this.accountName = accountName;
		this.rank = rank;
		this.rawScore = rawScore;
		this.displayName = displayName;
		this.scoreTag = scoreTag;
	}

	public long getRank() {
		return rank;
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getScoreHolderDisplayName() {
		return displayName;
	}

	public String getScoreTag() {
		return scoreTag;
	}
}
