/*
 * Drives the ads extension through its FREContext as an AIR host would: each test looks up a
 * native function by name in getFunctions(), calls it with FREObject arguments, and records every
 * status event the context dispatches as "code level" in events. The ad library used here fills a
 * load only while at least one test device is registered, so tests that need a loaded ad register
 * one first, and setUp clears the list. Banner views, the interstitial and the banner settings sit
 * in static fields of AudienceNetworkExtention, which the tests read directly to check layout and
 * state.
 */
package ru.evlevo.fban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.facebook.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ads extension as the AIR host drives it: functions by name, ad events as status events. */
@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkExtentionTest {
	/**
	 * Compared as a whole list, so order and count matter; dispatchStatusEventAsync calls the
	 * listener at once, so each event is already here when the function call that caused it
	 * returns.
	 */
	private final List<String> events = new ArrayList<String>();
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The ads are static, so a banner or interstitial of an earlier test would outlive it.
		AudienceNetworkExtention.adView = null;
		AudienceNetworkExtention.interstitialAd = null;
		context = new AudienceNetworkExtention().createContext("");
		context.setActivity(activity);
		context.setStatusEventListener((code, level) -> events.add(code + " " + level));
		// AdSettings keeps test devices in a static set that outlives each test, so every test
		// starts with none registered, and a load fails with No fill until the test adds one.
		call("settings_clearTestDevices");
	}

	/**
	 * Calls a function as the host does, by its name and with the context itself; a name absent
	 * from getFunctions() gives null from get and so a NullPointerException.
	 */
	private FREObject call(String function, FREObject... args) {
		return context.getFunctions().get(function).call(context, args);
	}

	/**
	 * The activity's content frame: the banner container is expected to be its child while shown,
	 * and the interstitial's view is added to it by addContentView.
	 */
	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void initFbAnAnswersTrue() throws Exception {
		assertTrue(call("initFbAn").getAsBool());
	}

	@Test
	public void testDevicesDecideWhetherAdsFill() throws Exception {
		call("createBannerAd", FREObject.newObject("banner-place"));
		call("loadBannerAd");
		call("settings_addTestDevice", FREObject.newObject("device-1"));
		call("loadBannerAd");
		call("settings_clearTestDevices");
		FREArray hashes = FREArray.newArray(2);
		hashes.setObjectAt(0, FREObject.newObject("device-2"));
		hashes.setObjectAt(1, FREObject.newObject("device-3"));
		call("settings_addTestDevices", hashes);
		call("loadBannerAd");
		call("settings_clearTestDevices");
		call("loadBannerAd");
		// Four loads give four events: with none registered it fails, with one device it fills,
		// with two devices added as an FREArray it fills, and after the second clear it fails. A
		// failure's level is the AdError as JSON with code 1001 and its message; a load's level is
		// the fixed word status.
		String noFill = "bannerdidFail {\"code\":1001,\"message\":\"No fill\"}";
		assertEquals(List.of(noFill, "bannerdidLoad status", "bannerdidLoad status", noFill), events);
	}

	@Test
	public void bannerSettingsAreKeptAndAppliedToTheBanner() throws Exception {
		call("setBannerSize", FREObject.newObject(BannerAdSettings.KEY_320x50));
		call("setBannerX", FREObject.newObject(10));
		call("createBannerAd", FREObject.newObject("banner-place"));
		call("setBannerY", FREObject.newObject(20));
		call("showBannerAd");
		// Idling the main looper runs the pending layout pass, which sets the sizes read next; at
		// density 1.5 the banner measures round(320*1.5)=480 by round(50*1.5)=75 pixels.
		shadowOf(Looper.getMainLooper()).idle();
		float density = activity.getResources().getDisplayMetrics().density;
		assertEquals(Math.round(320 * density), AudienceNetworkExtention.adView.getWidth());
		assertEquals(Math.round(50 * density), AudienceNetworkExtention.adView.getHeight());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) AudienceNetworkExtention.adView.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertSame(AdSize.BANNER_320_50, AudienceNetworkExtention.bannerAdSettings.size);
	}

	@Test
	public void bannerLoadsShowsReportsClicksAndHides() throws Exception {
		call("settings_addTestDevice", FREObject.newObject("device-1"));
		call("createBannerAd", FREObject.newObject("banner-place"));
		call("loadBannerAd");
		call("showBannerAd");
		// A second show must leave the container in place; ViewGroup.addView throws
		// IllegalStateException for a view that already has a parent.
		call("showBannerAd");
		assertSame(content(), AudienceNetworkExtention.adContainer.getParent());
		AudienceNetworkExtention.adView.performClick();
		call("hideBannerAd");
		assertNull(AudienceNetworkExtention.adContainer.getParent());
		assertEquals(List.of("bannerdidLoad status", "bannerdidClick status"), events);
	}

	@Test
	public void interstitialLoadsShowsOnceAndCloses() throws Exception {
		call("settings_addTestDevice", FREObject.newObject("device-1"));
		call("createInterstitialAd", FREObject.newObject("interstitial-place"));
		call("loadInterstitialAd");
		assertTrue(call("isInterstitialAdValid").getAsBool());
		int views = content().getChildCount();
		call("showInterstitialAd");
		assertFalse(call("isInterstitialAdValid").getAsBool());
		View shown = content().getChildAt(views);
		// A click removes the full-screen view and reports the dismissal as interstitialdidClose,
		// which brings the child count back to what it was before the show.
		shown.performClick();
		assertEquals(views, content().getChildCount());
		assertEquals(List.of("interstitialdidLoad status", "interstitialdidDisplayed status", "interstitialdidClose status"), events);
	}

	@Test
	public void stageSizesAreTheDisplaysWidthAndHeight() throws Exception {
		FREArray sizes = (FREArray) call("getStageSizes");
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, sizes.getObjectAt(0).getAsInt());
		assertEquals(metrics.heightPixels, sizes.getObjectAt(1).getAsInt());
	}

	@Test
	public void wrongArgumentsLeaveTheSettings() throws Exception {
		call("setBannerX", FREObject.newObject(5));
		call("setBannerX", FREObject.newObject("ten"));
		// A string where an int is expected and an unknown size key must both be ignored without
		// throwing, leaving the earlier values in place.
		call("setBannerSize", FREObject.newObject("kFBAdSizeUnknown"));
		assertEquals(5, AudienceNetworkExtention.bannerAdSettings.x);
		assertSame(AdSize.BANNER_HEIGHT_90, AudienceNetworkExtention.bannerAdSettings.size);
	}
}
