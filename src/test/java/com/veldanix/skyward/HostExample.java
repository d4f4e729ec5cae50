/*
 * Plays two hosts in one Robolectric activity and prints what each call does. The ads extension is
 * driven through its FREContext function map, with each call's result printed and then the status
 * events that call raised. The games plugin is driven directly, with events printed by the
 * container as they arrive. The run then closes the leaderboard view by handing the recorded
 * request code to the registered listeners, and ends with the token load and a sign-out.
 */
package com.veldanix.skyward;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.google.android.gms.games.Games;

import games.gpgam3.GamesPlugin;
import games.gpgam3.PluginContainer;
import games.gpgam3.PluginListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ru.evlevo.fban.AudienceNetworkExtention;

/**
 * Starts both extensions as their hosts would, the AIR runtime and the game's engine, in an
 * Activity that Robolectric runs, and prints each call with its result and each event. It asserts
 * nothing and is left out of the test run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/**
	 * This is set by createContext in run and read by call, so no call may come before it.
	 */
	private FREContext context;
	/** The ads events of the call under way, printed after the call's own line. */
	private final List<String> adsEvents = new ArrayList<String>();

	@Test
	public void run() throws Exception {
		// setup() takes the activity through create, start and resume, so both extensions get a
		// live activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Account account = new Account("pilot@example.com", "com.google");
		AccountManager.get(activity).addAccountExplicitly(account, null, null);
		// With this token for the games scope the background token load succeeds. GamesPluginTest
		// shows that without it the load fails with code 2001.
		AccountManager.get(activity).setAuthToken(account, "oauth2: https://www.googleapis.com/auth/games", "pilot-token");
		Games.g.define("first-flight", "First flight", 0, false);
		Games.g.define("hundred-flights", "A hundred flights", 100, false);

		// The AIR runtime's part.
		AudienceNetworkExtention extension = new AudienceNetworkExtention();
		extension.initialize();
		// initialize must precede createContext, which yields the function map that call looks up
		// by name.
		context = extension.createContext("");
		context.setActivity(activity);
		// Events are queued rather than printed, so each one appears under the line of the call
		// that raised it.
		context.setStatusEventListener((code, level) -> adsEvents.add("  ads event: " + code + " " + level));
		call("initFbAn");
		call("settings_addTestDevice", FREObject.newObject("example-device"));
		call("setBannerSize", FREObject.newObject("kFBAdSizeHeight50Banner"));
		call("setBannerX", FREObject.newObject(0));
		call("setBannerY", FREObject.newObject(40));
		call("createBannerAd", FREObject.newObject("banner-placement"));
		call("loadBannerAd");
		call("showBannerAd");
		call("getStageSizes");
		call("createInterstitialAd", FREObject.newObject("interstitial-placement"));
		call("loadInterstitialAd");
		call("isInterstitialAdValid");
		call("showInterstitialAd");

		// The game engine's part; Robolectric runs the background task at once, so lines keep their order.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<PluginListener> plugins = new ArrayList<PluginListener>();
		// The container keeps each registered listener so that the activity result can be handed
		// on by hand later, and it prints every event indented under its call.
		GamesPlugin plugin = new GamesPlugin(activity, new PluginContainer() {
			@Override
			public void registerPlugin(PluginListener listener) {
				plugins.add(listener);
			}

			@Override
			public void dispatchEvent(String name, String data, int code) {
				System.out.println("  games event: " + name + " " + code + " " + data);
			}
		});
		System.out.println("games: connect(0, false)");
		// The account added above is the device's only Google account, so this connect signs in
		// and the calls below run signed in.
		plugin.connect(0, false);
		System.out.println("games: submitLeaderboardScore(high-scores, 1200)");
		// The arguments are leaderboard id, score, request id and score tag, which the success
		// event echoes.
		plugin.submitLeaderboardScore("high-scores", 1200, 1, "first run");
		System.out.println("games: loadLeaderboardScores(high-scores)");
		plugin.loadLeaderboardScores("high-scores", 2, 0, 10, false, 2);
		System.out.println("games: unlockAchievement(first-flight)");
		plugin.unlockAchievement("first-flight", 3);
		System.out.println("games: incrementAchievement(hundred-flights, 1)");
		plugin.incrementAchievement("hundred-flights", 1, 4);
		System.out.println("games: loadAchievements");
		plugin.loadAchievements(5, false);
		// The name is returned at once rather than by event. GamesPluginTest shows it as the part
		// of the account name before the at sign.
		System.out.println("games: getCurrentPlayerName -> " + plugin.getCurrentPlayerName());
		System.out.println("games: showLeaderboard(high-scores)");
		plugin.showLeaderboard("high-scores");
		// The shadow recorded the view's start. Its request code lets the run close the view as
		// the host would.
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		System.out.println("games: view closed -> onActivityResult(" + shown.requestCode + ", RESULT_OK)");
		// The plugin learns of the result only through the listeners it registered, so each gets
		// the call the host's lifecycle would make.
		for (PluginListener listener : plugins) {
			listener.onActivityResult(shown.requestCode, Activity.RESULT_OK);
		}
		System.out.println("games: loadAuthTokenInBackground");
		// The executor override above runs the task at once, so its event prints before the
		// sign-out line.
		plugin.loadAuthTokenInBackground();
		System.out.println("games: signOut");
		plugin.signOut();
	}

	private void call(String function, FREObject... args) throws Exception {
		FREObject result = context.getFunctions().get(function).call(context, args);
		System.out.println("ads: " + function + " -> " + describe(result));
		// Clearing after printing keeps each call's block to its own events.
		adsEvents.forEach(System.out::println);
		adsEvents.clear();
	}

	/**
	 * Null prints as null and arrays recurse. Any other value is tried as a boolean first and then
	 * as an int, so a value that is neither throws out of getAsInt.
	 */
	private static String describe(FREObject value) throws Exception {
		if (value == null) {
			return "null";
		}
		if (value instanceof FREArray) {
			FREArray array = (FREArray) value;
			List<String> elements = new ArrayList<String>();
			// FREArray lengths and indexes are longs, hence the long counter.
			for (long i = 0; i < array.getLength(); i++) {
				elements.add(describe(array.getObjectAt(i)));
			}
			return elements.toString();
		}
		try {
			return String.valueOf(value.getAsBool());
		} catch (FRETypeMismatchException notABoolean) {
			return String.valueOf(value.getAsInt());
		}
	}
}
