/*
 * Returns whether the current interstitial has finished loading. It returns null, not false, when
 * no interstitial exists or when wrapping the result fails, so callers must handle three outcomes.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class IsInterstitialAdValid implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("IsInterstitialAdValid::call()");
		FREObject answer = null;
		if (AudienceNetworkExtention.interstitialAd != null){
			try {
				boolean ready = AudienceNetworkExtention.interstitialAd.isAdLoaded();
				answer = FREObject.newObject(ready);
			} catch (FREWrongThreadException e) {
				AudienceNetworkExtention.log("IsInterstitialAdValid::call, FREWrongThreadException: " + e.toString());
				e.printStackTrace();
			}
		}
		
		return answer;
	}
}
