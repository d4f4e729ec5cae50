// Stand-in for the Google Play games services API (com.google.android.gms.games): one player's
// progress on an achievement; total steps 0 make a standard one.
package com.google.android.gms.games.achievement;

public final class Achievement {
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String achievementId;
	private final String name;
	private final int totalSteps;
	int state;
	private int currentSteps;

	Achievement(String achievementId, String name, int totalSteps, int state) {
		this.achievementId = achievementId;
		this.name = name;
		this.totalSteps = totalSteps;
		this.state = state;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	public int getTotalSteps() {
		return totalSteps;
	}

	boolean isIncremental() {
		return totalSteps > 0;
	}

	/** Steps that reach the total unlock it. */
	void setSteps(int steps) {
		currentSteps = Math.min(steps, totalSteps);
		if (currentSteps == totalSteps) {
			state = STATE_UNLOCKED;
		}
	}
}
