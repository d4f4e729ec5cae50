/*
 * Drives GamesPlugin through a Robolectric activity and a PluginContainer that records every event
 * as "name code data" and keeps the listeners the plugin registers. Helpers make one account the
 * device's only Google account and connect, pull the JSON data of the latest event of a given
 * name, and play the host's part when a started activity returns. The tests check event order and
 * payloads for sign-in, sign-out, scores, leaderboard metadata, views, achievements, auth tokens
 * and error messages.
 */
package games.gpgam3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.provider.Settings;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * GamesPlugin as the engine makes it, against the games-service stand-in. The service lives as
 * long as the process, so each test signs in with accounts and ids of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesPluginTest {
	/**
	 * Events are stored as one string each, so whole lists can be compared with List.of and last
	 * can split them back.
	 */
	private final List<String> events = new ArrayList<String>();
	/**
	 * The plugin registers its listener while it is being constructed, and returnFromStarted hands
	 * results to the first one.
	 */
	private final List<PluginListener> plugins = new ArrayList<PluginListener>();
	private Activity activity;
	private GamesPlugin plugin;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = new GamesPlugin(activity, new PluginContainer() {
			@Override
			public void registerPlugin(PluginListener listener) {
				plugins.add(listener);
			}

			@Override
			public void dispatchEvent(String name, String data, int code) {
				events.add(name + " " + code + " " + data);
			}
		});
	}

	/** Makes the account the device's only Google account and connects afresh. */
	private Account signInAs(String accountName) {
		AccountManager accountManager = AccountManager.get(activity);
		// Earlier accounts are removed so that the connect can only find this one.
		for (Account old : accountManager.getAccountsByType("com.google")) {
			accountManager.removeAccountExplicitly(old);
		}
		Account account = new Account(accountName, "com.google");
		accountManager.addAccountExplicitly(account, null, null);
		// With a first argument of 0 a failed connect starts a resolution, as
		// withNoAccountTheResolutionAddsOne shows.
		plugin.connect(0, false);
		return account;
	}

	/** The data of the last event of that name. */
	private JSONObject last(String name) throws Exception {
		for (int i = events.size() - 1; i >= 0; i--) {
			// The limit of 3 keeps spaces inside the data: "SIGN_IN_FAILED 0 Signin canceled"
			// splits into name, code and "Signin canceled". Only events with JSON data can be
			// parsed by the line below.
			String[] event = events.get(i).split(" ", 3);
			if (event[0].equals(name)) {
				return new JSONObject(event[2]);
			}
		}
		// The message lists every event, so a failing test shows what did arrive.
		throw new AssertionError("no " + name + " in " + events);
	}

	/** Ends the activity that was started for result last, as the host hands on its result. */
	private void returnFromStarted(int resultCode) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The started activity's request code is passed back unchanged, and the listener's handler
		// checks it before acting.
		plugins.get(0).onActivityResult(started.requestCode, resultCode);
	}

	@Test
	public void connectSignsInAsTheDevicesAccount() {
		signInAs("ann@example.com");
		assertTrue(plugin.isSignedIn());
		assertEquals("ann", plugin.getCurrentPlayerName());
		assertFalse(plugin.getCurrentPlayerId().isEmpty());
		// A successful sign-in has code 0 and empty data, hence the trailing space.
		assertEquals(List.of("SIGN_IN_SUCCEEDED 0 "), events);
	}

	@Test
	public void withNoAccountTheResolutionAddsOne() {
		// With no account and a first argument of 4, the connect starts nothing. It fails with
		// code 4 and the message text of SignInError.
		plugin.connect(4, false);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		plugin.connect(0, false);
		// peek leaves the intent in place, so returnFromStarted can still take it.
		assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
		// A canceled resolution fails with code 0 and no kept error, so it yields the second
		// event.
		returnFromStarted(Activity.RESULT_CANCELED);
		plugin.connect(0, false);
		// The account is added while the resolution is open, so the reconnect on RESULT_OK finds
		// it and succeeds.
		AccountManager.get(activity).addAccountExplicitly(new Account("bob@example.com", "com.google"), null, null);
		returnFromStarted(Activity.RESULT_OK);
		assertEquals(List.of("SIGN_IN_FAILED 4 Sign-in failed with code 4: Sign-in required: no Google account on the device",
				"SIGN_IN_FAILED 0 Signin canceled", "SIGN_IN_SUCCEEDED 0 "), events);
	}

	@Test
	public void signInBeforeAnyConnect() {
		AccountManager.get(activity).addAccountExplicitly(new Account("lee@example.com", "com.google"), null, null);
		plugin.signIn();
		assertEquals(List.of("SIGN_IN_SUCCEEDED 0 "), events);
	}

	@Test
	public void signOutStaysOutOnRetryUntilSignInOrAFreshConnect() {
		signInAs("cy@example.com");
		// After sign-out the player name and id are empty strings.
		plugin.signOut();
		assertEquals("", plugin.getCurrentPlayerName());
		assertEquals("", plugin.getCurrentPlayerId());
		// This connect raises no event, as the list below shows: the stored sign-out holds it
		// back.
		plugin.connect(4, false);
		assertFalse(plugin.isSignedIn());
		plugin.signIn();
		assertTrue(plugin.isSignedIn());
		plugin.signOut();
		// This connect with a first argument of 0 signs in despite the earlier sign-out, which
		// gives the fifth event.
		plugin.connect(0, false);
		assertTrue(plugin.isSignedIn());
		assertEquals(List.of("SIGN_IN_SUCCEEDED 0 ", "SIGNED_OUT 0 ", "SIGN_IN_SUCCEEDED 0 ", "SIGNED_OUT 0 ", "SIGN_IN_SUCCEEDED 0 "), events);
	}

	@Test
	public void scoresLoadHighToLowAndAroundThePlayer() throws Exception {
		signInAs("dee@example.com");
		plugin.submitLeaderboardScore("lb-scores", 300, 1, "d");
		signInAs("eve@example.com");
		plugin.submitLeaderboardScore("lb-scores", 100, 2, "e");
		signInAs("fay@example.com");
		plugin.submitLeaderboardScore("lb-scores", 200, 3, "f");
		// Fay's lower second score still reports success, but the board keeps her 200, as the
		// ranks below show.
		plugin.submitLeaderboardScore("lb-scores", 150, 4, "lower");
		assertEquals("{\"leaderboardId\":\"lb-scores\",\"score\":150,\"requestId\":4}", last("SUBMIT_SCORE_SUCCEEDED").toString());
		// The top two rows, highest first: dee with 300 at rank 1, fay with 200 at rank 2.
		plugin.loadLeaderboardScores("lb-scores", 2, 0, 2, false, 5);
		assertEquals("[{\"rank\":1,\"score\":300,\"playerName\":\"dee\",\"tag\":\"d\"},{\"rank\":2,\"score\":200,\"playerName\":\"fay\",\"tag\":\"f\"}]",
				last("LOAD_SCORES_SUCCEEDED").getJSONArray("scores").toString());
		signInAs("eve@example.com");
		// Centered on eve with one row, this returns only her own entry, 100 at rank 3 below 300
		// and 200.
		plugin.loadPlayerCenteredScores("lb-scores", 2, 0, 1, false, 6);
		JSONObject centered = last("LOAD_SCORES_SUCCEEDED");
		assertEquals(6, centered.getInt("requestId"));
		assertEquals("[{\"rank\":3,\"score\":100,\"playerName\":\"eve\",\"tag\":\"e\"}]", centered.getJSONArray("scores").toString());
	}

	@Test
	public void leaderboardMetadataOfAllAndOfOne() throws Exception {
		signInAs("gus@example.com");
		// A score goes to lb-meta first so that the metadata load lists it.
		plugin.submitLeaderboardScore("lb-meta", 1, 1, "");
		plugin.loadLeaderboards(2, false);
		String board = "{\"id\":\"lb-meta\",\"name\":\"lb-meta\"}";
		// contains rather than equals, because boards from other tests remain in the service.
		assertTrue(last("LOAD_LEADERBOARDS_SUCCEEDED").getJSONArray("leaderboards").toString().contains(board));
		plugin.loadLeaderboard("lb-meta", 3, false);
		// The name shows as the id itself, so the single-board load must equal the same string.
		assertEquals(board, last("LOAD_LEADERBOARD_SUCCEEDED").getJSONObject("leaderboard").toString());
	}

	@Test
	public void viewsReportTheirDismissalAndAReconnectRequestSignsOut() {
		signInAs("hal@example.com");
		plugin.showLeaderboard("lb-view");
		// The view covers the activity, which stops; the session keeps the connection.
		plugins.get(0).onStopped();
		assertTrue(plugin.isSignedIn());
		returnFromStarted(Activity.RESULT_OK);
		plugin.showAllLeaderboards();
		returnFromStarted(Activity.RESULT_OK);
		plugin.showAchievements();
		// 10001 is the games views' reconnect-required result. The dismissal event is still sent,
		// and then the plugin signs out.
		returnFromStarted(10001);
		assertFalse(plugin.isSignedIn());
		assertEquals(List.of("SIGN_IN_SUCCEEDED 0 ", "LEADERBOARD_VIEW_DISMISSED 0 ", "ALL_LEADERBOARDS_VIEW_DISMISSED 0 ",
				"ACHIEVEMENTS_VIEW_DISMISSED 0 ", "SIGNED_OUT 0 "), events);
	}

	@Test
	public void achievementsUnlockRevealAndStep() throws Exception {
		Games.g.define("ach-standard", "Standard", 0, false);
		Games.g.define("ach-hidden", "Hidden", 0, true);
		Games.g.define("ach-steps", "Steps", 5, false);
		signInAs("ida@example.com");
		plugin.unlockAchievement("ach-standard", 1);
		plugin.revealAchievement("ach-hidden", 2);
		// Setting 2 steps and then incrementing by 3 fills the achievement's 5 steps.
		plugin.setAchievementSteps("ach-steps", 2, 3);
		plugin.incrementAchievement("ach-steps", 3, 4);
		assertEquals("{\"achievementId\":\"ach-standard\",\"requestId\":1}", last("UNLOCK_ACHIEVEMENT_SUCCEEDED").toString());
		assertEquals("{\"achievementId\":\"ach-hidden\",\"requestId\":2}", last("REVEAL_ACHIEVEMENT_SUCCEEDED").toString());
		assertEquals("{\"achievementId\":\"ach-steps\",\"step\":2,\"requestId\":3}", last("SET_ACHIEVEMENT_STEPS_SUCCEEDED").toString());
		assertEquals("{\"achievementId\":\"ach-steps\",\"numSteps\":3,\"requestId\":4}", last("INCREMENT_ACHIEVEMENT_SUCCEEDED").toString());
		plugin.loadAchievements(5, false);
		String achievements = last("LOAD_ACHIEVEMENTS_SUCCEEDED").getJSONArray("achievements").toString();
		// State 0 is unlocked and 1 is revealed, so the hidden achievement reads 1 after reveal. A
		// non-incremental achievement reports 0 steps.
		assertTrue(achievements.contains("{\"id\":\"ach-standard\",\"name\":\"Standard\",\"state\":0,\"currentSteps\":0,\"totalSteps\":0}"));
		assertTrue(achievements.contains("{\"id\":\"ach-hidden\",\"name\":\"Hidden\",\"state\":1,\"currentSteps\":0,\"totalSteps\":0}"));
		assertTrue(achievements.contains("{\"id\":\"ach-steps\",\"name\":\"Steps\",\"state\":0,\"currentSteps\":5,\"totalSteps\":5}"));
	}

	@Test
	public void authTokenLoadsInTheBackground() {
		// The task runs at once, so each load's event lands before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Before any connect the load fails with 404.
		plugin.loadAuthTokenInBackground();
		Account account = signInAs("kim@example.com");
		// Signed in with no token granted for the games scope, the load fails with 2001.
		plugin.loadAuthTokenInBackground();
		AccountManager.get(activity).setAuthToken(account, "oauth2: https://www.googleapis.com/auth/games", "token-kim");
		// With the token set, the load succeeds and its data carries the token.
		plugin.loadAuthTokenInBackground();
		AccountManager.get(activity).removeAccountExplicitly(account);
		// With the account removed, the load fails with 2001 again and names the missing account.
		plugin.loadAuthTokenInBackground();
		assertEquals(List.of("LOAD_AUTH_TOKEN_FAILED 404 Not signed in", "SIGN_IN_SUCCEEDED 0 ",
				"LOAD_AUTH_TOKEN_FAILED 2001 No token granted for oauth2: https://www.googleapis.com/auth/games",
				"LOAD_AUTH_TOKEN_SUCCEEDED 0 {\"token\":\"token-kim\"}",
				"LOAD_AUTH_TOKEN_FAILED 2001 No account kim@example.com on the device"), events);
	}

	@Test
	public void errorEventsCarryTheCodeAndItsMessage() throws Exception {
		// Submitting before any sign-in fails with error id 2, whose message comes from
		// GamesPlugin.errorMessages.
		plugin.submitLeaderboardScore("lb-early", 10, 1, "");
		Games.g.define("err-standard", "Standard", 0, false);
		Games.g.define("err-steps", "Steps", 3, false);
		signInAs("jo@example.com");
		// An incremental achievement cannot be unlocked directly, so this fails.
		plugin.unlockAchievement("err-steps", 2);
		plugin.revealAchievement("err-unknown", 3);
		// Incrementing a non-incremental achievement fails with error id 3002.
		plugin.incrementAchievement("err-standard", 1, 4);
		// A code with no known message gets "Unknown Error", and sendErrorEvent adds both keys to
		// the empty data.
		plugin.sendErrorEvent("CUSTOM_FAILED", 12345, new JSONObject());
		assertEquals("{\"leaderboardId\":\"lb-early\",\"score\":10,\"requestId\":1,\"errorId\":2,\"message\":\"" + GamesPlugin.errorMessages.get(2) + "\"}",
				last("SUBMIT_SCORE_FAILED").toString());
		assertEquals("An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.",
				last("UNLOCK_ACHIEVEMENT_FAILED").getString("message"));
		assertEquals("Unknown achievement Id.", last("REVEAL_ACHIEVEMENT_FAILED").getString("message"));
		assertEquals(3002, last("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
		assertEquals("Cannot increment non-incremental achievement.", last("INCREMENT_ACHIEVEMENT_FAILED").getString("message"));
		assertEquals("{\"errorId\":12345,\"message\":\"Unknown Error\"}", last("CUSTOM_FAILED").toString());
	}
}
