// Stand-in for the Google Play games services API (com.google.android.gms.games): in-memory
// achievements, defined by the host through define(), with each player's state and steps.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Achievements {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final int STATUS_ACHIEVEMENT_UNLOCK_FAILURE = 3000;
	public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
	public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;

	private final Map<String, Achievement> definitions = new LinkedHashMap<String, Achievement>();
	/** Each player's achievements by id, by account name. */
	private final Map<String, Map<String, Achievement>> players = new HashMap<String, Map<String, Achievement>>();

	public static final class LoadAchievementsResult implements Result {
		private final Status status;
		private final List<Achievement> achievements;

		LoadAchievementsResult(Status status, List<Achievement> achievements) {
			this.status = status;
			this.achievements = achievements;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public List<Achievement> getAchievements() {
			return achievements;
		}
	}

	public static final class UpdateAchievementResult implements Result {
		private final Status status;
		private final String achievementId;

		UpdateAchievementResult(Status status, String achievementId) {
			this.status = status;
			this.achievementId = achievementId;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public String getAchievementId() {
			return achievementId;
		}
	}

	/** Defines an achievement for every player; totalSteps 0 makes a standard one. */
	public void define(String achievementId, String name, int totalSteps, boolean hidden) {
		definitions.put(achievementId, new Achievement(achievementId, name, totalSteps, hidden ? Achievement.STATE_HIDDEN : Achievement.STATE_REVEALED));
	}

	/** The player's achievements, in the order they were defined. */
	public PendingResult a(GoogleApiClient client, boolean forceReload) {
		// forceReload is ignored here, where every load reads the in-memory state; in the Games
		// API it asks for fresh data from the server rather than the local cache.
		if (!client.isConnected()) {
			return new PendingResult(new LoadAchievementsResult(Status.CLIENT_RECONNECT_REQUIRED, Collections.<Achievement>emptyList()));
		}
		List<Achievement> achievements = new ArrayList<Achievement>();
		for (String achievementId : definitions.keySet()) {
			achievements.add(progress(client, achievementId));
		}
		return new PendingResult(new LoadAchievementsResult(Status.SUCCESS, achievements));
	}

	/** Unlocks a standard achievement. */
	public PendingResult b(GoogleApiClient client, String achievementId) {
		int statusCode = statusOf(client, achievementId);
		if (statusCode == 0 && definitions.get(achievementId).isIncremental()) {
			statusCode = STATUS_ACHIEVEMENT_UNLOCK_FAILURE;
		} else if (statusCode == 0) {
			progress(client, achievementId).state = Achievement.STATE_UNLOCKED;
		}
		return new PendingResult(new UpdateAchievementResult(new Status(statusCode), achievementId));
	}

	/** Reveals a hidden achievement. */
	public PendingResult a(GoogleApiClient client, String achievementId) {
		int statusCode = statusOf(client, achievementId);
		if (statusCode == 0) {
			Achievement achievement = progress(client, achievementId);
			if (achievement.state == Achievement.STATE_HIDDEN) {
				achievement.state = Achievement.STATE_REVEALED;
			}
		}
		return new PendingResult(new UpdateAchievementResult(new Status(statusCode), achievementId));
	}

	/** Sets an incremental achievement's steps; they never go down. */
	public PendingResult b(GoogleApiClient client, String achievementId, int steps) {
		return updateSteps(client, achievementId, steps, false);
	}

	/** Adds steps to an incremental achievement. */
	public PendingResult a(GoogleApiClient client, String achievementId, int numSteps) {
		return updateSteps(client, achievementId, numSteps, true);
	}

	/** The view of the achievements. */
	public Intent a(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	private PendingResult updateSteps(GoogleApiClient client, String achievementId, int steps, boolean increment) {
		int statusCode = statusOf(client, achievementId);
		if (statusCode == 0 && !definitions.get(achievementId).isIncremental()) {
			statusCode = STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
		} else if (statusCode == 0) {
			Achievement achievement = progress(client, achievementId);
			achievement.setSteps(increment ? achievement.getCurrentSteps() + steps : Math.max(achievement.getCurrentSteps(), steps));
		}
		return new PendingResult(new UpdateAchievementResult(new Status(statusCode), achievementId));
	}

	private int statusOf(GoogleApiClient client, String achievementId) {
		if (!client.isConnected()) {
			return Status.CLIENT_RECONNECT_REQUIRED.getStatusCode();
		}
		return definitions.containsKey(achievementId) ? 0 : STATUS_ACHIEVEMENT_UNKNOWN;
	}

	/** The player's progress on a defined achievement, made from its definition on first use. */
	private Achievement progress(GoogleApiClient client, String achievementId) {
		Map<String, Achievement> progress = players.get(Games.b(client));
		if (progress == null) {
			progress = new HashMap<String, Achievement>();
			players.put(Games.b(client), progress);
		}
		Achievement achievement = progress.get(achievementId);
		if (achievement == null) {
			Achievement definition = definitions.get(achievementId);
			achievement = new Achievement(achievementId, definition.getName(), definition.getTotalSteps(), definition.getState());
			progress.put(achievementId, achievement);
		}
		return achievement;
	}
}
