/*
 * Starts loading the current interstitial. Success or failure is reported later through
 * CustomAdListener as an "interstitialdidLoad" or "interstitialdidFail" status event.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoadInterstitialAd implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("LoadInterstitialAd::call()");
		
		// Calling this before CreateInterstitialAd only logs and does nothing.
		if(AudienceNetworkExtention.interstitialAd != null){
			AudienceNetworkExtention.interstitialAd.loadAd();
			AudienceNetworkExtention.log("InterstitialActivity::call, interstitialAd.loadAd() was invoked");
		}else{
			AudienceNetworkExtention.log("InterstitialActivity::call, can't loadAd() - interstitialAd is not created!");
		}
		
		return null;
	}
}
