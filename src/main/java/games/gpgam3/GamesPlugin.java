package games.gpgam3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin for controlling the Google Play games services interface.
 *
 * <p>Each GamesPlugin instance wraps a GamesClientWrapper and exposes public API
 * methods for interacting with the client.
 */
public final class GamesPlugin extends BasePlugin implements PluginListener, SignInCallbacks {
	/**
	 * Whether the client keeps its session alive while other views are shown.
	 */
	protected boolean sessionEnabled;

	/**
	 * The games client associated with this plugin instance.
	 * It is re-created on each connect. Check with GamesClientWrapper.isConnected() to determine if connected.
	 */
	protected GamesClientWrapper client;
	
	/**
	 * Hold flags for when the client is first launched in case we need to create a new instance later.
	 */
	private int connectFlags;
	
	/**
	 * The login mode.
	 */
	protected int loginMode = 1;

	/**
	 * Buffer of user-friendly messages for possible error codes.
	 */
	static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();
	static {
		// Codes 3000 to 3003 are the achievement status codes; any code missing from this map is
		// reported as "Unknown Error" by sendErrorEvent.
		errorMessages.put(3002, "Cannot increment non-incremental achievement.");
		errorMessages.put(3001, "Unknown achievement Id.");
		errorMessages.put(3003, "Indicates that the incremental achievement was also unlocked when the call was made to increment the achievement.");
		errorMessages.put(3000, "An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.");
		errorMessages.put(8, "The developer has misconfigured their application in some way.");
		errorMessages.put(2, "The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
		errorMessages.put(9, "The specified game ID was not recognized by the server.");
		errorMessages.put(1, "An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
		errorMessages.put(14, "Was interrupted while waiting for the result.");
		errorMessages.put(7002, "Constant indicating that real-time room ID provided by the user is not a valid or it is not currently active real-time room.");
		errorMessages.put(7, "The game is not licensed to the user. Further calls will return the same code.");
		errorMessages.put(6000, "The user is not allowed to create a new multiplayer game at this time. This could occur if the user has too many outstanding invitations already.");
		errorMessages.put(6001, "The user attempted to invite another user who was not authorized to see the game. This can occur if a trusted tester invites a user who is not a trusted tester while the game is unpublished. In this case, the invitations will not be sent.");
		errorMessages.put(4, "A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
		errorMessages.put(5, "A network error occurred while attempting to modify data, but the data was successfully modified locally and will be updated on the network the next time the device is able to sync.");
		errorMessages.put(6, "A network error occurred while attempting to perform an operation that requires network access. The operation may be retried later.");
		errorMessages.put(3, "A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
		// Code 0 is success; callbacks only call sendErrorEvent for a non-zero status, so this
		// entry is normally not looked up.
		errorMessages.put(0, "The operation was successful.");
		errorMessages.put(7007, "Trying to start a join/create operation while another is already in flight.");
		errorMessages.put(7003, "Constant indicating that the ID of the participant provided by the user is not currently connected to the client in the real-time room.");
		errorMessages.put(7000, "Failed to initialize the network connection for a real-time room.");
		errorMessages.put(7005, "The room is not currently active. This action cannot be performed on an inactive room.");
		errorMessages.put(7001, "Failed to send message to the peer participant for a real-time room.");
		errorMessages.put(7004, "Failed to send message to the peer participant for a real-time room, since the user has not joined the room.");
		errorMessages.put(2000, "Some of the batched network operations succeeded.");
		errorMessages.put(2001, "All of the request update operations attempted failed.");
		errorMessages.put(15, "The operation timed out while awaiting the result.");
	}

	/**
	 * Whether the plugin last reported a signed-in state.
	 */
	private boolean signedIn=false;

	/**
	 * Should be instantiated through the base classes where the plugin is declared in the game definition.
	 * @param rendererActivity The context
	 * @param container The container the plugin registers itself with
	 */
	public GamesPlugin(Activity rendererActivity, PluginContainer container) {
		// The base class must be constructed first so that activity and sendEvent are usable by
		// the rest of this constructor.
		super(rendererActivity, container);
		
		// Registering gives this plugin the container's lifecycle calls; the client is created
		// just after, so a lifecycle call arriving before that line would see a null client.
		container.registerPlugin(this);
		
		this.client = new GamesClientWrapper(rendererActivity);
		this.sessionEnabled=false;
		// The second assignment wins, so sessions always start enabled; connect() copies this
		// value onto every new client it creates.
		this.sessionEnabled=true; //Enable sessions now it is kept alive when doing Intents to views
		this.client.setSessionEnabled(this.sessionEnabled);
		this.client.setListener(this);
	}

	/**
	 * Sends an error event whose payload is the given data plus the error code and its message.
	 */
	final void sendErrorEvent(String eventName, int statusCode, JSONObject data) {
		// An unmapped status code gets "Unknown Error" rather than a null message.
		String errorMessage = errorMessages.get(statusCode);
		String message = errorMessage == null ? "Unknown Error" : errorMessage;
		String result;
		try {
			// This writes errorId and message into the caller's object, so the caller's JSON is
			// changed in place and either key is overwritten if already present.
			data.put("errorId", statusCode);
			data.put("message", message);
			result = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// Fallback payload used only if the JSON puts fail; it is a fixed string and is not
			// built with the real status code.
			result = "{'errorId':-1000,'message':'parse failed'}";
		}
		this.sendEvent(eventName, result);
	}
	
	@Override
	public final void onStopped() {
		Log.d("[MMGGGPlugin]", "Container.onStopped");
		// Disconnecting on stop is paired with the reconnect in onRestarted.
		this.client.disconnect();
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode) {
		// The client sees every activity result first, including request codes that are not the
		// plugin's own views.
		this.client.handleActivityResult(requestCode, resultCode);		
		
		// check for state change: 10001 means the games service requires a reconnect,
		// which only matters when returning from one of the plugin's views
		boolean wasActivityCausesStateChange = resultCode == 10001;
		
		// Each of the plugin's own views reports its dismissal regardless of the result code.
		if (requestCode==REQ_SHOW_ACHIEVEMENTS) {
			this.sendEvent("ACHIEVEMENTS_VIEW_DISMISSED", "");
		}
		else if (requestCode==REQ_SHOW_LEADERBOARD) {
			this.sendEvent("LEADERBOARD_VIEW_DISMISSED", "");
		}
		else if (requestCode==REQ_SHOW_ALL_LEADERBOARDS) {
			this.sendEvent("ALL_LEADERBOARDS_VIEW_DISMISSED", "");
		}
		else {
			// Results for request codes this plugin did not start never trigger a reset, even when
			// resultCode is 10001.
			wasActivityCausesStateChange=false;
		}
		
		if (wasActivityCausesStateChange) {
			Log.d("[MMGGGPlugin]","State change during view display: reset connection.");
			this.client.resetConnection();

			// SIGNED_OUT is only sent when the last reported state was signed in, so one sign-out
			// is not reported twice; signedIn is refreshed from the reset client.
			if (signedIn) {
				Log.d("[MMGGGPlugin]","ICS->LASTSTATE");
				signedIn = this.client.isConnected();
				this.sendEvent("SIGNED_OUT", "");
			} else {
				Log.d("[MMGGGPlugin]","ICS->NOSTATE");
			}

		}
	}
	
	// Activity request codes
	private static final int REQ_SHOW_ACHIEVEMENTS=145145234;
	/**
	 * These three values must stay distinct from other request codes the activity uses, or
	 * onActivityResult will treat foreign results as view dismissals.
	 */
	private static final int REQ_SHOW_LEADERBOARD=145145235;
	private static final int REQ_SHOW_ALL_LEADERBOARDS=145145236;

	///////////////////////////////////////
	//
	// LOGINS & LIFECYCLE
	//
	///////////////////////////////////////
	
	public final void connect(int connectFlags, boolean showConnectingPopup) {
		// A new client instance is created on every connect.
		// With connectFlags=0 the stored state of the client is cleared.
		this.connectFlags=connectFlags;
		// The old client is disconnected before it is replaced, so it keeps no connection of its own.
		this.client.resetConnection();
		this.client=new GamesClientWrapper(this.activity);
		
		// The flags are stored on both the plugin and the client so onRestarted can repeat the
		// same retry decision later.
		this.client.setConnectFlags(connectFlags);
		// Zero flags mean a fresh start, so the client's saved state is cleared before connecting.
		if (connectFlags==0) {
			this.client.clearState();
		}

		// The option is the inverse of showConnectingPopup: passing true for the popup sets false
		// here.
		Games.GamesOptions gOptions = Games.GamesOptions.a()
				.a(!showConnectingPopup)
				.a();			
		
		Log.d("[MMGGGPlugin]", "Set gOptions showConnecting="+ (!showConnectingPopup));
		this.client.setOptions(gOptions);
		// Every new client must be given the session flag and listener again, because neither
		// carries over from the replaced instance.
		this.client.setSessionEnabled(this.sessionEnabled);

		// Connect with current listener
		this.client.setListener(this);
		// Any non-zero flag value counts as a retry; for example, flags 0 connect fresh and flags
		// 4 connect as a retry.
		boolean isRetry=connectFlags!=0;		
		this.client.connect(this.activity, isRetry);
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		Log.d("[MMGGGPlugin]","CONFIG NOW:" + configuration.orientation);
	}

	@Override
	public final void onRestarted() {
		Log.d("[MMGGGPlugin]","Container.onRestarted");
		// Reconnect when the activity is restarted.
		this.client.connect(this.activity, this.connectFlags!=0);
	};
	
	@Override
	public final void onStarted() {
		Log.d("[MMGGGPlugin]","Container.onStarted");
	}
	
	@Override
	public final void onResumed() {
		Log.d("[MMGGGPlugin]","Container.onResumed");		
	}
	
	@Override
	public final void onPaused() {
		Log.d("[MMGGGPlugin]","Container.onPaused");
	}
	
	
	@Override
	public final void onDestroyed() {
		Log.d("[MMGGGPlugin]","Container.onDestroyed");
	}
	

	/**
	 * Check whether the client is currently in a signed-in state.
	 *
	 * @return true if the client is connected
	 */
	public final boolean isSignedIn() {		
		// This reads the live client, which can differ from the signedIn field that drives the
		// sign-in events.
		return this.client.isConnected();
	}
	
	public final void signIn() {
		this.client.signIn();
	}
	
	public final void signOut() {
		this.client.signOut();
	}

	///////////////////////////////////////
	//
	// LEADERBOARDS
	//
	///////////////////////////////////////
	
	/**
	 * 
	 * @param leaderboardId The leaderboard to load the scores from.
	 * @param timeSpan The time span to get the scores from
	 * @param collection The leaderboard collection type to get the scores from
	 * @param maxResults The maximum number of scores to load
	 * @param reloadCache Pass true to skip any data caches and force a new load.
	 * @param requestId The ID relayed back to the developer with the callback.
	 */
	public final void loadLeaderboardScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean reloadCache, int requestId) {
		// A LeaderboardVariant specifies the leaderboard subset (time span and collection type) to get the score from.
		// Pass in one of LeaderboardVariant.COLLECTION_* and LeaderboardVariant.TIME_SPAN_* as parameters
		Games.h.a(client.getApiClient(), leaderboardId, timeSpan, collection, maxResults, reloadCache)
			.setResultCallback(new LoadScoresCallback(this, leaderboardId, collection, maxResults, reloadCache, requestId));
	}

	/**
	 * Loads leaderboard scores like {@link #loadLeaderboardScores}, through the other score query of the games API.
	 */
	public final void loadPlayerCenteredScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean reloadCache, int requestId) {
		// Same callback as loadLeaderboardScores: both queries send the LOAD_SCORES_ events.
		Games.h.b(client.getApiClient(), leaderboardId, timeSpan, collection, maxResults, reloadCache)
			.setResultCallback(new LoadScoresCallback(this, leaderboardId, collection, maxResults, reloadCache, requestId));
	}

	/**
	 * Load leaderboard data (used to populate the leaderboards menu).
	 * @param forceReload Pass true to skip any data caches and force a new load.
	 * @param requestId The ID  the GamesPlugin should relay back to the developer for
	 * the expected callback() parameter to identify this specific request.
	 */
	public final void loadLeaderboards(int requestId, boolean forceReload) {		
		Games.h.a(client.getApiClient(), forceReload)
			.setResultCallback(new LoadLeaderboardMetadataCallback(this, requestId));
	}


	/**
	 * Load a specified leaderboard's metadata.
	 * @param leaderboardId The leaderboard ID to load
	 * @param requestId The ID that the GamesPlugin should relay back to the developer for
	 * the expected callback() parameter to identify this specific request.
	 * @param forceReload Pass true to skip any data caches and force a new load.
	 */
	public final void loadLeaderboard(String leaderboardId, int requestId, boolean forceReload) {
		Games.h.a(client.getApiClient(), leaderboardId, forceReload)
			.setResultCallback(new LoadLeaderboardsByIdCallback(this, leaderboardId, requestId));
	}


	/**
	 * Submit a score to a leaderboard for the user.
	 * @param leaderboardId The leaderboard to submit the score to
	 * @param score The user's score
	 * @param requestId The request ID to relay back to the app when notifying
	 *        of score completion. This is the requestId by the developer, not the plugin.
	 * @param metadata Score metadata
	 */
	public final void submitLeaderboardScore(String leaderboardId, int score, int requestId, String metadata) {
		Games.h.a(client.getApiClient(),
				leaderboardId, score, metadata).setResultCallback(new SubmitScoreCallback(this, leaderboardId, score, requestId));
	}

	/**
	 * Show the standard view of a single leaderboard.
	 */
	public final void showLeaderboard(String leaderboardId) {
		Intent i = Games.h.a(client.getApiClient(), leaderboardId);
		// Closing this view returns through onActivityResult with REQ_SHOW_LEADERBOARD, which
		// sends LEADERBOARD_VIEW_DISMISSED.
		activity.startActivityForResult(i, REQ_SHOW_LEADERBOARD);
	}

	/**
	 * Show the standard view of all leaderboards.
	 */
	public final void showAllLeaderboards() {
		Intent i = Games.h.a(client.getApiClient());
		activity.startActivityForResult(i, REQ_SHOW_ALL_LEADERBOARDS);
	}

	///////////////////////////////////////
	//
	// ACHIEVEMENTS
	//
	///////////////////////////////////////

	/**
	 * Load achievement data.
	 * @param reloadCache Pass true to skip local caches and reload achievement data from the server.
	 */
	public final void loadAchievements(int requestId, boolean reloadCache) {	
		Games.g.a(client.getApiClient(), reloadCache)
			.setResultCallback(new LoadAchievementsCallback(this, requestId));
	}

	/**
	 * Mark an achievement as unlocked for the current user.
	 *
	 * @param achievementId The achievement ID to unlock.
	 */
	public final void unlockAchievement(String achievementId, int requestId) {
		Games.g.b(client.getApiClient(), achievementId)
			.setResultCallback(new UnlockAchievementCallback(this, requestId));
	}

	/**
	 * Reveal an achievement for the current user.
	 *
	 * @param achievementId The achievement ID to reveal.
	 */
	public final void revealAchievement(String achievementId, int requestId) {
		Games.g.a(client.getApiClient(), achievementId)
			.setResultCallback(new RevealAchievementCallback(this, requestId));
	}

	/**
	 * Show the standard achievement view.
	 */
	public final void showAchievements() {
		Intent i = Games.g.a(client.getApiClient());
		activity.startActivityForResult(i, REQ_SHOW_ACHIEVEMENTS); 
	}

	/**
	 * Update or set the achievement's step value.
	 *
	 * @param achievementId ID of the achievement to update.
	 * @param step Progress to report.
	 * @param requestId The ID relayed back to the developer with the callback.
	 */
	public final void setAchievementSteps(String achievementId, int step, int requestId) {
		Games.g.b(client.getApiClient(), achievementId, step)
			.setResultCallback(new SetAchievementStepsCallback(this, step, requestId));
	}
	

	/**
	 * Increment the given achievement based on the increment amount.
	 * @param achievementId The achievement to increment
	 * @param numSteps The amount by which to increment the achievement steps
	 * @param requestId The ID relayed back to the developer with the callback.
	 */
	public final void incrementAchievement(String achievementId, int numSteps, int requestId) {
		Games.g.a(client.getApiClient(), achievementId, numSteps)
			.setResultCallback(new IncrementAchievementCallback(this, numSteps, requestId));
	}
	
	/**
	 * Get the current player's unique Google Play games ID.
	 * Leave blank if the player is not signed in.
	 * 
	 * @return String ID
	 */
	public final String getCurrentPlayerId() {
		// An empty string, not null, stands for "not signed in", so callers cannot tell it apart
		// from an empty ID.
		return !this.client.isConnected()?"":Games.m.a(client.getApiClient());
	}

	/**
	 * Get the current player's display name.
	 * Leave blank if the player is not signed in.
	 *
	 * @return Player display name
	 */
	public final String getCurrentPlayerName() {
		return !this.client.isConnected()?"":Games.m.b(client.getApiClient()).b();
	}

	
	/**
	 * Get the OAuth token for the games scope and send it as an event.
	 * Blocking, so it should be called from a background thread (see loadAuthTokenInBackground).
	 * @return String token, or null if not signed in or the request failed
	 */
	public final String getAuthToken() {
		String token;
		if (!this.client.isConnected()) {
			// When not signed in the failure event carries code 404 and the method returns null
			// without asking for a token.
			this.sendEvent("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);
			token = null;
		} else {
			// A caught exception sends a FAILED event and returns null, so no SUCCEEDED follows it.
			try {
				Log.d("[MMGGGPlugin]", "try get token...oo");
				token = GoogleAuthUtil.a(activity,
						Games.b(client.getApiClient()), "oauth2: https://www.googleapis.com/auth/games");
		
			} catch (IOException e) {
				// IO and other auth errors each send a FAILED event with codes 2000 and 2001.
				this.sendEvent("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);				
				e.printStackTrace();
				return null;
			} catch (GoogleAuthException e) {
				// This also takes a recoverable auth error, such as consent not yet given.
				this.sendEvent("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);				
				e.printStackTrace();
				return null;
			}		
			Log.d("[MMGGGPlugin]","Got token, empty:" + (token == null || token.length() == 0));
			JSONObject json = new JSONObject();
			GamesJson.put(json, "token", token);
			this.sendEvent("LOAD_AUTH_TOKEN_SUCCEEDED", json);
		}
		return token;
	}

	/**
	 * Fetch the auth token on a background thread.
     */
	@TargetApi(3)
	public final void loadAuthTokenInBackground() {
		// Runs getAuthToken off the calling thread, because the token request blocks.
		new LoadAuthTokenTask(this).execute((Void)null);
	}

	
	///////////////////////////////////////////////////////////////
	//
	//
	// SIGNIN CALLBACK HANDLERS
	//
	//
	//////////////////////////////////////////////////////////////

	@Override
	public final void onSignInFailed() {	
		if(this.client.hasError()) {			
			Log.d("[MMGGGPlugin]", "SIF->hasError");
			SignInError error = this.client.getError();
			// The error code from the client is passed through as the event's code.
			this.sendEvent("SIGN_IN_FAILED", error.toString(), error.errorCode);
		}
		else {
			Log.d("[MMGGGPlugin]", "SIF->noError");
			// If signedIn==true then the user has been in game and cancels the signin popup.
			if (signedIn) {
				Log.d("[MMGGGPlugin]","SIF->was signed in before");
			} else {
				this.sendEvent("SIGN_IN_FAILED", "Signin canceled", 0);
			}
		}

		if (signedIn) {
			Log.d("[MMGGGPlugin]","SIF->LASTSTATE");
			// The flag is refreshed from the client before the event, so a client that is still
			// connected keeps signedIn true.
			signedIn = this.client.isConnected();
			this.sendEvent("SIGNED_OUT", "");
		} else {
			Log.d("[MMGGGPlugin]","SIF->NOSTATE");
		}
		Log.d("[MMGGGPlugin]","sign in did not complete.");
	}

	@Override
	public final void onSignInSucceeded() {
		// SIGN_IN_SUCCEEDED fires only on a change from not signed in, so repeated successes after
		// a reconnect are silent.
		if (signedIn!=true) {
			Log.d("[MMGGGPlugin]","Signed in!");
			this.sendEvent("SIGN_IN_SUCCEEDED", "");
		} else {
			Log.d("[MMGGGPlugin]","[already signed in]");
		}
		signedIn=true;
	}

	@Override
	public final void onSignedOut() {
		Log.d("[MMGGGPlugin]","CB->onSignedOut");
		// Same guard as in onActivityResult and onSignInFailed: SIGNED_OUT is only sent after a
		// signed-in state was reported.
		if (signedIn) {
			Log.d("[MMGGGPlugin]","OSO->LASTSTATE");
			signedIn = this.client.isConnected();
			this.sendEvent("SIGNED_OUT", "");
		} else {
			Log.d("[MMGGGPlugin]","OSO->NOSTATE");
		}
	}
}
