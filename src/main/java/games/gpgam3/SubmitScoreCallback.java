/*
 * Reports one score submission as an event. Only the result's status is read, so unlike the
 * achievement callbacks it needs no cast to a particular result type.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import org.json.JSONObject;

/**
 * Turns one score submission into a SUBMIT_SCORE_SUCCEEDED or SUBMIT_SCORE_FAILED event carrying
 * the original request parameters.
 */
final class SubmitScoreCallback implements ResultCallback {

	final GamesPlugin plugin;

	final String leaderboardId;
	final int score;
	final int requestId;

	SubmitScoreCallback(GamesPlugin plugin, String leaderboardId, int score, int requestId) {
		this.plugin = plugin;
		this.leaderboardId = leaderboardId;
		this.score = score;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		// Every key comes from the request itself. A submission of 150 therefore reports 150, even
		// when the board keeps a higher earlier score for that player.
		JSONObject scoreData = new JSONObject();
		GamesJson.put(scoreData, "leaderboardId", this.leaderboardId);
		GamesJson.put(scoreData, "score", this.score);
		GamesJson.put(scoreData, "requestId", this.requestId);
		int statusCode = result.getStatus().getStatusCode();
		// A status of 0 is success. Any other code goes to sendErrorEvent with the same data.
		if (statusCode == 0) {
			plugin.sendEvent("SUBMIT_SCORE_SUCCEEDED", scoreData);
		} else {
			plugin.sendErrorEvent("SUBMIT_SCORE_FAILED", statusCode, scoreData);
		}
	}

}
