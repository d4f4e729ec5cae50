/*
 * Turns ad SDK callbacks into AIR status events. The event code is the prefix followed by the
 * event name, so a loaded banner sends "bannerdidLoad". The level field is "status" for every
 * event except errors, where it carries a JSON string instead.
 */
package ru.evlevo.fban;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

public class CustomAdListener implements InterstitialAdListener{

	public static String STATUS = "status";
	
	public static String PREFIX_INTERSTITIAL = "interstitial";
	public static String PREFIX_BANNER = "banner";
	
	public static String DID_CLICK = "didClick";
	public static String DID_CLOSE = "didClose";
	public static String WILL_CLOSE = "willClose";
	public static String DID_LOAD = "didLoad";
	public static String DID_FAIL = "didFail";
	public static String DID_DISPLAYED = "didDisplayed";
	public static String WILL_LONG_IMPRESSION = "willLongImpression";
	
	private String prefix = "";
	
	public CustomAdListener(String prefix){
		this.prefix = prefix;
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		AudienceNetworkExtention.log("CustomAdListener::onAdClicked() " + prefix);
		// Every callback depends on AudienceNetworkExtention.context, so createContext must
		// already have run.
		AudienceNetworkExtention.context.dispatchStatusEventAsync(prefix + DID_CLICK, STATUS);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		AudienceNetworkExtention.log("CustomAdListener::onAdLoaded() " + prefix);
		AudienceNetworkExtention.context.dispatchStatusEventAsync(prefix + DID_LOAD, STATUS);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		AudienceNetworkExtention.log("CustomAdListener::onError() " + prefix);
		AudienceNetworkExtention.log("    Ad: " + error.toString());
		// JSONObject.quote escapes the message and wraps it in quotes, so error code 7 with the
		// message say "hi" yields {"code":7,"message":"say \"hi\""}.
		String stringError = "{\"code\":" + error.getErrorCode() + ",\"message\":" + JSONObject.quote(error.getErrorMessage()) + "}";
		AudienceNetworkExtention.log("    Error: " + stringError);
		AudienceNetworkExtention.context.dispatchStatusEventAsync(prefix + DID_FAIL, stringError);
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		AudienceNetworkExtention.log("CustomAdListener::onInterstitialDismissed() " + prefix);
		AudienceNetworkExtention.context.dispatchStatusEventAsync(prefix + DID_CLOSE, STATUS);
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		AudienceNetworkExtention.log("CustomAdListener::onInterstitialDisplayed() " + prefix);
		AudienceNetworkExtention.context.dispatchStatusEventAsync(prefix + DID_DISPLAYED, STATUS);
	}

}
