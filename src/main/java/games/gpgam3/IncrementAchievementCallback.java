/*
 * Reports the result of an achievement increment to the plugin as one event. Its data holds the
 * achievement id from the result, the step count that was asked for and the caller's request id,
 * so the game can match the answer to its call.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

/**
 * Turns the result of incrementing an achievement's steps into a INCREMENT_ACHIEVEMENT_SUCCEEDED or
 * INCREMENT_ACHIEVEMENT_FAILED event.
 */
final class IncrementAchievementCallback implements ResultCallback {

	final GamesPlugin plugin;

	final int numSteps;
	final int requestId;

	IncrementAchievementCallback(GamesPlugin plugin, int numSteps, int requestId) {
		this.plugin = plugin;
		this.numSteps = numSteps;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Achievements.UpdateAchievementResult updateResult = (Achievements.UpdateAchievementResult) result;
		JSONObject data = new JSONObject();
		GamesJson.put(data, "achievementId", updateResult.getAchievementId());
		// This is the increment that was requested, not the achievement's new total: incrementing
		// by 3 reports "numSteps":3.
		GamesJson.put(data, "numSteps", this.numSteps);
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = updateResult.getStatus().getStatusCode();
		// A status code of 0 is success. Any other code goes to sendErrorEvent with the same data,
		// and the tests show that call adding errorId and message.
		if (statusCode == 0) {
			plugin.sendEvent("INCREMENT_ACHIEVEMENT_SUCCEEDED", data);
		} else {
			plugin.sendErrorEvent("INCREMENT_ACHIEVEMENT_FAILED", statusCode, data);
		}
	}

}
