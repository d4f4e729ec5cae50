// Stand-in for the Google Play games services API (com.google.android.gms.games).
package com.google.android.gms.games;

public final class Player {
	private final String displayName;

	Player(String displayName) {
		this.displayName = displayName;
	}

	/** The display name. */
	public String b() {
		return displayName;
	}
}
