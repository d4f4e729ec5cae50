/*
 * Reports the result of revealing an achievement as one event. Its data is the achievement id
 * taken from the result and the caller's request id.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

/**
 * Turns the result of revealing an achievement into a REVEAL_ACHIEVEMENT_SUCCEEDED or REVEAL_ACHIEVEMENT_FAILED event.
 */
final class RevealAchievementCallback implements ResultCallback {

	final GamesPlugin plugin;

	final int requestId;

	RevealAchievementCallback(GamesPlugin plugin, int requestId) {
		this.plugin = plugin;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Achievements.UpdateAchievementResult updateResult = (Achievements.UpdateAchievementResult) result;
		JSONObject data = new JSONObject();
		// The id comes from the result rather than from the request, so it is whatever the service
		// returns for this update.
		GamesJson.put(data, "achievementId", updateResult.getAchievementId());
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = updateResult.getStatus().getStatusCode();
		// A status of 0 is success. Any other code becomes the error id, as in the sibling
		// callbacks.
		if (statusCode == 0) {
			plugin.sendEvent("REVEAL_ACHIEVEMENT_SUCCEEDED", data);
		} else {
			plugin.sendErrorEvent("REVEAL_ACHIEVEMENT_FAILED", statusCode, data);
		}
	}

}
