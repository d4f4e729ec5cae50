/*
 * Turns the result of a leaderboard score query into a JSON event sent through the plugin. It
 * stores the query parameters and request id and copies them into every payload. On status 0 it
 * adds the loaded scores and sends LOAD_SCORES_SUCCEEDED; any other status goes to the plugin's
 * error event.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadScoresCallback implements ResultCallback {

    final GamesPlugin plugin;
    
    final String leaderboardId;
    final int collection;
    final int maxResults; 
    final boolean forceReload;    
    final int requestId;

	LoadScoresCallback(GamesPlugin plugin, String leaderboardId, int collection, int maxResults,
            boolean forceReload, int requestId) {
		this.plugin = plugin;
		this.leaderboardId=leaderboardId;
		this.collection=collection;
		this.maxResults = maxResults;
		this.forceReload=forceReload;
		this.requestId=requestId;
	}

	@Override
	public void onResult(Result result) {
		// The cast relies on this callback being set only on score-loading results, as both of
		// GamesPlugin's score queries do.
		Leaderboards.LoadScoresResult scoreResult = (Leaderboards.LoadScoresResult) result;
		JSONObject scoreData = new JSONObject();
		GamesJson.put(scoreData, "leaderboardId", this.leaderboardId);
		GamesJson.put(scoreData, "collection", this.collection);
		GamesJson.put(scoreData, "maxResults", this.maxResults);
		GamesJson.put(scoreData, "forceReload", this.forceReload);
		GamesJson.put(scoreData, "requestId", this.requestId);
		int statusCode = scoreResult.getStatus().getStatusCode();
		// Status 0 is the success code, listed in the plugin's error table as a successful
		// operation.
		if (statusCode == 0) {
			JSONArray scores = new JSONArray();
			for (LeaderboardScore score : scoreResult.a()) {
				scores.put(GamesJson.scoreToJson(score));
			}
			GamesJson.put(scoreData, "scores", scores);
			plugin.sendEvent("LOAD_SCORES_SUCCEEDED", scoreData);
		} else {
			// sendErrorEvent adds errorId and message to this same payload, so failure events
			// still carry the request parameters and requestId.
			plugin.sendErrorEvent("LOAD_SCORES_FAILED", statusCode, scoreData);
		}

	}

}
