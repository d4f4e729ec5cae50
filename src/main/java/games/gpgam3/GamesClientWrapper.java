package games.gpgam3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Connects the games client for GamesPlugin and tells its SignInCallbacks how each attempt ends.
 * A new one is made on every connect.
 */
public final class GamesClientWrapper {
	/** The request code under which the resolution of a failed connection is started. */
	static final int REQ_RESOLVE_FAILURE = 145145233;

	/** The key, in the activity's preferences, of the player's choice to stay signed out. */
	private static final String KEY_SIGNED_OUT = "gpgam3.signedOut";

	private final Activity activity;
	private Games.GamesOptions options;
	private SignInCallbacks listener;
	private boolean sessionEnabled;
	private int connectFlags;
	private GoogleApiClient apiClient;
	private SignInError error;

	public GamesClientWrapper(Activity activity) {
		this.activity = activity;
		// Not connected until connect(), so that a call before it answers that it is not connected.
		this.apiClient = new GoogleApiClient(activity, null);
	}

	public void setOptions(Games.GamesOptions options) {
		this.options = options;
	}

	public void setListener(SignInCallbacks listener) {
		this.listener = listener;
	}

	public void setSessionEnabled(boolean sessionEnabled) {
		this.sessionEnabled = sessionEnabled;
	}

	public void setConnectFlags(int connectFlags) {
		this.connectFlags = connectFlags;
	}

	/**
	 * Connects for the activity. A failure that the player can resolve starts its resolution,
	 * unless this is a retry; a retry after the player signed out stays out.
	 */
	public void connect(Activity activity, boolean isRetry) {
		// Checked before a new client is made, so a blocked retry keeps the old client and calls
		// no callback.
		if (isRetry && preferences().getBoolean(KEY_SIGNED_OUT, false)) {
			return;
		}
		// Replaces the client each time, so getApiClient and isConnected follow the latest
		// attempt.
		this.apiClient = new GoogleApiClient(activity, this.options);
		// Blocks the calling thread until the attempt ends.
		ConnectionResult result = this.apiClient.blockingConnect();
		if (result.isSuccess()) {
			this.error = null;
			this.listener.onSignInSucceeded();
		} else if (result.hasResolution() && !isRetry) {
			result.startResolutionForResult(activity, REQ_RESOLVE_FAILURE);
		} else {
			// The error stays for hasError and getError until a success, a canceled resolution or
			// clearState.
			this.error = new SignInError(result.getErrorCode(), result.getErrorMessage());
			this.listener.onSignInFailed();
		}
	}

	/**
	 * Ends the resolution that connect started: RESULT_OK connects again, anything else ends the
	 * attempt with no error kept.
	 */
	public void handleActivityResult(int requestCode, int resultCode) {
		// Results under other request codes belong to other activities and are left alone.
		if (requestCode != REQ_RESOLVE_FAILURE) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// Any nonzero connectFlags makes the reconnect a retry, so a second resolvable failure
			// is reported and a sign-out blocks it; with 0 it may start another resolution.
			this.connect(this.activity, this.connectFlags != 0);
		} else {
			// A canceled resolution reports failure with no kept error, so hasError is false
			// afterwards.
			this.error = null;
			this.listener.onSignInFailed();
		}
	}

	/** A connect by the player's own action, which also ends an earlier sign-out. */
	public void signIn() {
		// The sign-out flag is removed first, so later retries are not blocked.
		this.clearState();
		this.connect(this.activity, false);
	}

	public void signOut() {
		// apply updates the preferences in memory at once, so a retry right after this already
		// stays out.
		preferences().edit().putBoolean(KEY_SIGNED_OUT, true).apply();
		this.resetConnection();
		this.listener.onSignedOut();
	}

	/** Drops the connection, unless the session is kept alive while other views are shown. */
	public void disconnect() {
		if (!this.sessionEnabled) {
			this.resetConnection();
		}
	}

	/** Drops the connection whatever the session, because the service asked for a reconnect. */
	public void resetConnection() {
		this.apiClient.disconnect();
	}

	/** Forgets the player's sign-out and any kept error, so that a fresh connect signs in again. */
	public void clearState() {
		// Without the key, getBoolean falls back to false on the next retry.
		preferences().edit().remove(KEY_SIGNED_OUT).apply();
		this.error = null;
	}

	public boolean isConnected() {
		return this.apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return this.apiClient;
	}

	public boolean hasError() {
		return this.error != null;
	}

	public SignInError getError() {
		return this.error;
	}

	private SharedPreferences preferences() {
		// getPreferences is private to this activity's class, so another activity does not share
		// the sign-out flag.
		return this.activity.getPreferences(Context.MODE_PRIVATE);
	}
}
