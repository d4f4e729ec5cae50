/*
 * Reports a load of all leaderboards' metadata as one event keyed by the caller's request id. On
 * success the data holds a "leaderboards" array of id and name objects, one per entry in the
 * result.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the metadata of all leaderboards into a LOAD_LEADERBOARDS_SUCCEEDED or
 * LOAD_LEADERBOARDS_FAILED event.
 */
final class LoadLeaderboardMetadataCallback implements ResultCallback {

	final GamesPlugin plugin;

	final int requestId;

	LoadLeaderboardMetadataCallback(GamesPlugin plugin, int requestId) {
		this.plugin = plugin;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Leaderboards.LeaderboardMetadataResult metadataResult = (Leaderboards.LeaderboardMetadataResult) result;
		JSONObject data = new JSONObject();
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = metadataResult.getStatus().getStatusCode();
		// Only a status of 0 reads the leaderboards; any other code is passed on unchanged as the
		// error id.
		if (statusCode == 0) {
			JSONArray leaderboards = new JSONArray();
			// The array keeps the result's order, and no leaderboards give an empty array rather
			// than a missing key.
			for (Leaderboard leaderboard : metadataResult.getLeaderboards()) {
				leaderboards.put(GamesJson.leaderboardToJson(leaderboard));
			}
			GamesJson.put(data, "leaderboards", leaderboards);
			plugin.sendEvent("LOAD_LEADERBOARDS_SUCCEEDED", data);
		} else {
			plugin.sendErrorEvent("LOAD_LEADERBOARDS_FAILED", statusCode, data);
		}
	}

}
