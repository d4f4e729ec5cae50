/*
 * Reports a load of the player's achievements as one event keyed by the caller's request id. On
 * success the data also holds an array with one object per achievement, built by
 * GamesJson.achievementToJson.
 */
package games.gpgam3;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the player's achievements into a LOAD_ACHIEVEMENTS_SUCCEEDED or LOAD_ACHIEVEMENTS_FAILED
 * event.
 */
final class LoadAchievementsCallback implements ResultCallback {

	final GamesPlugin plugin;

	final int requestId;

	LoadAchievementsCallback(GamesPlugin plugin, int requestId) {
		this.plugin = plugin;
		this.requestId = requestId;
	}

	@Override
	public void onResult(Result result) {
		Achievements.LoadAchievementsResult achievementsResult = (Achievements.LoadAchievementsResult) result;
		JSONObject data = new JSONObject();
		GamesJson.put(data, "requestId", this.requestId);
		int statusCode = achievementsResult.getStatus().getStatusCode();
		// The achievements are read only when the status is 0. A failure event carries just
		// requestId, plus whatever sendErrorEvent adds.
		if (statusCode == 0) {
			JSONArray achievements = new JSONArray();
			// Each achievement becomes id, name, state, currentSteps and totalSteps, in the order
			// the result lists them; an empty result gives an empty array.
			for (Achievement achievement : achievementsResult.getAchievements()) {
				achievements.put(GamesJson.achievementToJson(achievement));
			}
			GamesJson.put(data, "achievements", achievements);
			plugin.sendEvent("LOAD_ACHIEVEMENTS_SUCCEEDED", data);
		} else {
			plugin.sendErrorEvent("LOAD_ACHIEVEMENTS_FAILED", statusCode, data);
		}
	}

}
