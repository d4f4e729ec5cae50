/*
 * Reports the result of setting an achievement's step count as one event. Its data holds the
 * achievement id from the result, the step value that was requested and the caller's request id.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONObject;

/**
 * Turns the result of setting an achievement's steps into a SET_ACHIEVEMENT_STEPS_SUCCEEDED or
 * SET_ACHIEVEMENT_STEPS_FAILED event.
 */
final class SetAchievementStepsCallback implements ResultCallback {

	final GamesPlugin plugin;

	final int step;
	final int requestId;

	SetAchievementStepsCallback(GamesPlugin plugin, int step, int requestId) {
		this.plugin = plugin;
		this.step = step;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Achievements.UpdateAchievementResult updateResult = (Achievements.UpdateAchievementResult) result;
		JSONObject data = new JSONObject();
		GamesJson.put(data, "achievementId", updateResult.getAchievementId());
		// This is the value asked for. The tests set 2 steps and then increment by 3 on an
		// achievement of 5, and the load afterwards shows 5 of 5.
		GamesJson.put(data, "step", this.step);
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = updateResult.getStatus().getStatusCode();
		// A status of 0 is success. Any other code goes to sendErrorEvent with the same three
		// keys.
		if (statusCode == 0) {
			plugin.sendEvent("SET_ACHIEVEMENT_STEPS_SUCCEEDED", data);
		} else {
			plugin.sendErrorEvent("SET_ACHIEVEMENT_STEPS_FAILED", statusCode, data);
		}
	}

}
