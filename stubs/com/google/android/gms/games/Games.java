// Stand-in for the Google Play games services API (com.google.android.gms.games): one in-memory
// service for the process, under the short names that the plugin calls.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Leaderboards h = new Leaderboards();
	public static final Achievements g = new Achievements();
	public static final Players m = new Players();

	/** The signed-in account's name. */
	public static String b(GoogleApiClient client) {
		return client.getAccount().name;
	}

	public static final class GamesOptions {
		final boolean showConnectingPopup;

		private GamesOptions(boolean showConnectingPopup) {
			this.showConnectingPopup = showConnectingPopup;
		}

		public static Builder a() {
			return new Builder();
		}

		public static final class Builder {
			private boolean showConnectingPopup = true;

			public Builder a(boolean showConnectingPopup) {
				this.showConnectingPopup = showConnectingPopup;
				return this;
			}

			public GamesOptions a() {
				return new GamesOptions(showConnectingPopup);
			}
		}
	}
}
