/*
 * Creates a new interstitial for the placement id in args[0] and registers a listener that reports
 * its events with the "interstitial" prefix. The ad is only created here; loading and showing are
 * separate calls.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CreateInterstitialAd implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("CreateInterstitialAd::call()");
		String placeId;
		try {
			placeId = args[0].getAsString();
		} catch (Exception e) {
			AudienceNetworkExtention.log("CreateInterstitialAd::call, exception e: " + e.toString());
			e.printStackTrace();
			return null;
		}
		AudienceNetworkExtention.log("CreateInterstitialAd::call, placeId: ".concat(placeId));
		
		// Any earlier interstitial is destroyed before it is replaced in the shared field.
		if(AudienceNetworkExtention.interstitialAd != null){
			AudienceNetworkExtention.interstitialAd.destroy();
		}
		com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context.getActivity(), placeId);
		AudienceNetworkExtention.interstitialAd = interstitialAd;
		
		CustomAdListener adListener = new CustomAdListener(CustomAdListener.PREFIX_INTERSTITIAL);
		interstitialAd.setAdListener(adListener);
		
		AudienceNetworkExtention.log("CreateInterstitialAd::call, interstitialAd was created");
		
		return null;
	}
}
