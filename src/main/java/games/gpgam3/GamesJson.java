/*
 * Builds the JSONObject payloads that the result callbacks put in their events, from leaderboard
 * scores, leaderboard metadata and achievements. Every key goes through put, so a key that cannot
 * be added is left out and the rest of the payload still goes out.
 */
package games.gpgam3;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payloads of the plugin's events.
 */
final class GamesJson {

	/** Puts the value, keeping a JSONException from reaching the caller. */
	static void put(JSONObject json, String key, Object value) {
		// JSONObject.put throws JSONException for a null key or a non-finite number, and catching
		// it here spares every caller a try block. In org.json a null value removes the key, so a
		// null score tag or name leaves that key absent rather than holding null.
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static JSONObject scoreToJson(LeaderboardScore score) {
		JSONObject json = new JSONObject();
		put(json, "rank", score.getRank());
		put(json, "score", score.getRawScore());
		put(json, "playerName", score.getScoreHolderDisplayName());
		put(json, "tag", score.getScoreTag());
		return json;
	}

	static JSONObject leaderboardToJson(Leaderboard leaderboard) {
		JSONObject json = new JSONObject();
		put(json, "id", leaderboard.getLeaderboardId());
		put(json, "name", leaderboard.getDisplayName());
		return json;
	}

	static JSONObject achievementToJson(Achievement achievement) {
		JSONObject json = new JSONObject();
		put(json, "id", achievement.getAchievementId());
		put(json, "name", achievement.getName());
		put(json, "state", achievement.getState());
		put(json, "currentSteps", achievement.getCurrentSteps());
		put(json, "totalSteps", achievement.getTotalSteps());
		return json;
	}
}
