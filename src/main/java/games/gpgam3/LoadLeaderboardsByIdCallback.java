/*
 * Reads the same metadata result as the all-leaderboards load but keeps only the entry whose id
 * matches the one requested. The event data holds that id and the request id, plus the matching
 * board when there is one.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONObject;

/**
 * Turns the metadata of one leaderboard into a LOAD_LEADERBOARD_SUCCEEDED or
 * LOAD_LEADERBOARD_FAILED event.
 */
final class LoadLeaderboardsByIdCallback implements ResultCallback {

	final GamesPlugin plugin;

	final String leaderboardId;
	final int requestId;

	LoadLeaderboardsByIdCallback(GamesPlugin plugin, String leaderboardId, int requestId) {
		this.plugin = plugin;
		this.leaderboardId = leaderboardId;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Leaderboards.LeaderboardMetadataResult metadataResult = (Leaderboards.LeaderboardMetadataResult) result;
		JSONObject data = new JSONObject();
		GamesJson.put(data, "leaderboardId", this.leaderboardId);
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = metadataResult.getStatus().getStatusCode();
		if (statusCode == 0) {
			// The whole list is scanned. If no board matches, the success event still goes out but
			// has no "leaderboard" key. If several match, each put overwrites the last, so the
			// final match wins.
			for (Leaderboard leaderboard : metadataResult.getLeaderboards()) {
				if (leaderboard.getLeaderboardId().equals(this.leaderboardId)) {
					GamesJson.put(data, "leaderboard", GamesJson.leaderboardToJson(leaderboard));
				}
			}
			plugin.sendEvent("LOAD_LEADERBOARD_SUCCEEDED", data);
		} else {
			// On failure the requested leaderboardId and the request id still tell the game which
			// call failed.
			plugin.sendErrorEvent("LOAD_LEADERBOARD_FAILED", statusCode, data);
		}
	}

}
