/*
 * Shows the shared interstitial ad if one has been created. When interstitialAd is null, the call
 * does nothing and returns null.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.interstitialAd;
import static ru.evlevo.fban.AudienceNetworkExtention.log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowInterstitialAd implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		log("ShowInterstitialAd::call()");
		if (interstitialAd != null) {
			interstitialAd.show();
		}
		return null;
	}
	
}
