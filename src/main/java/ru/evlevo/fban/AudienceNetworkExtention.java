/*
 * Serves as the extension entry point and as the shared store that every handler reads and writes.
 * createContext must run before any handler, because it fills the static context used to dispatch
 * ad events and the bannerAdSettings read when a banner is built.
 */
package ru.evlevo.fban;

import android.util.Log;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class AudienceNetworkExtention implements FREExtension {
	public static AudienceNetworkContext context;
	public static InterstitialAd interstitialAd;
	public static AdView adView;
	public static RelativeLayout adContainer;
	public static BannerAdSettings bannerAdSettings;
	public static String TAG = "AudienceNetworkExtention";
	
	@Override
	public FREContext createContext(String contextType) {
		context = new AudienceNetworkContext();
		// Each new context resets the banner position and size to their defaults.
		bannerAdSettings = new BannerAdSettings();
		return context;
	}

	@Override
	public void dispose() {}

	@Override
	public void initialize() {}
	
	public static void log(String message){
		Log.d(TAG, message);
	}
}
