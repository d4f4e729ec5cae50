// Stand-in for the Google Play games services API (com.google.android.gms.games): in-memory
// leaderboards, each made on first use, keeping each player's best score with its tag. Time span
// and collection are not told apart: every query ranks the best scores of all time.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	/** Each leaderboard's best scores by account name, in the order the leaderboards were made. */
	private final Map<String, Map<String, LeaderboardScore>> leaderboards = new LinkedHashMap<String, Map<String, LeaderboardScore>>();

	public static final class LoadScoresResult implements Result {
		private final Status status;
		private final List<LeaderboardScore> scores;

		LoadScoresResult(Status status, List<LeaderboardScore> scores) {
			this.status = status;
			this.scores = scores;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		/** The scores, high to low. */
		public List<LeaderboardScore> a() {
			return scores;
		}
	}

	public static final class LeaderboardMetadataResult implements Result {
		private final Status status;
		private final List<Leaderboard> leaderboards;

		LeaderboardMetadataResult(Status status, List<Leaderboard> leaderboards) {
			this.status = status;
			this.leaderboards = leaderboards;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public List<Leaderboard> getLeaderboards() {
			return leaderboards;
		}
	}

	/** Top scores, high to low. */
	public PendingResult a(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		// forceReload is ignored here, while the real API uses it to skip its local cache and
		// fetch from the server. The stub also does not check that maxResults lies between 1 and
		// 25, as the real one requires.
		return loadScores(client, leaderboardId, maxResults, false);
	}

	/** The scores around the current player's, high to low. */
	public PendingResult b(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		return loadScores(client, leaderboardId, maxResults, true);
	}

	/** Metadata of all leaderboards. */
	public PendingResult a(GoogleApiClient client, boolean forceReload) {
		List<Leaderboard> all = new ArrayList<Leaderboard>();
		for (String leaderboardId : leaderboards.keySet()) {
			all.add(new Leaderboard(leaderboardId));
		}
		return metadata(client, all);
	}

	/** Metadata of one leaderboard. */
	public PendingResult a(GoogleApiClient client, String leaderboardId, boolean forceReload) {
		scores(leaderboardId);
		return metadata(client, Collections.singletonList(new Leaderboard(leaderboardId)));
	}

	/** Keeps the score when it beats the player's best. */
	public PendingResult a(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
		if (!client.isConnected()) {
			return new PendingResult(Status.CLIENT_RECONNECT_REQUIRED);
		}
		String accountName = Games.b(client);
		Map<String, LeaderboardScore> scores = scores(leaderboardId);
		LeaderboardScore best = scores.get(accountName);
		// A higher score always counts as better here, whereas a real leaderboard may be set so
		// that lower scores win.
		if (best == null || score > best.getRawScore()) {
			scores.put(accountName, new LeaderboardScore(accountName, 0, score, Games.m.b(client).b(), scoreTag));
		}
		return new PendingResult(Status.SUCCESS);
	}

	/** The view of one leaderboard. */
	public Intent a(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	/** The view of all leaderboards. */
	public Intent a(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}

	private Map<String, LeaderboardScore> scores(String leaderboardId) {
		Map<String, LeaderboardScore> scores = leaderboards.get(leaderboardId);
		if (scores == null) {
			scores = new LinkedHashMap<String, LeaderboardScore>();
			leaderboards.put(leaderboardId, scores);
		}
		return scores;
	}

	private PendingResult metadata(GoogleApiClient client, List<Leaderboard> leaderboards) {
		if (!client.isConnected()) {
			return new PendingResult(new LeaderboardMetadataResult(Status.CLIENT_RECONNECT_REQUIRED, Collections.<Leaderboard>emptyList()));
		}
		return new PendingResult(new LeaderboardMetadataResult(Status.SUCCESS, leaderboards));
	}

	private PendingResult loadScores(GoogleApiClient client, String leaderboardId, int maxResults, boolean playerCentered) {
		if (!client.isConnected()) {
			return new PendingResult(new LoadScoresResult(Status.CLIENT_RECONNECT_REQUIRED, Collections.<LeaderboardScore>emptyList()));
		}
		List<LeaderboardScore> best = new ArrayList<LeaderboardScore>(scores(leaderboardId).values());
		// Sorting is likewise always high to low, where a real lower-is-better leaderboard ranks
		// its smallest score first.
		best.sort((one, other) -> Long.compare(other.getRawScore(), one.getRawScore()));
		int from = 0;
		if (playerCentered) {
			String accountName = Games.b(client);
			int player = 0;
			while (player < best.size() && !best.get(player).accountName.equals(accountName)) {
				player++;
			}
			from = Math.max(0, Math.min(player - maxResults / 2, best.size() - maxResults));
		}
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
		for (int i = from; i < Math.min(best.size(), from + maxResults); i++) {
			LeaderboardScore score = best.get(i);
			ranked.add(new LeaderboardScore(score.accountName, i + 1, score.getRawScore(), score.getScoreHolderDisplayName(), score.getScoreTag()));
		}
		return new PendingResult(new LoadScoresResult(Status.SUCCESS, ranked));
	}
}
