/*
 * Starts a network load for the current banner. The result arrives later through CustomAdListener
 * as a "bannerdidLoad" or "bannerdidFail" event.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoadBannerAd implements FREFunction{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("LoadBannerAd::call()");

		// Does nothing but log if CreateBannerAd has not run yet.
		if(AudienceNetworkExtention.adView != null){
			AudienceNetworkExtention.adView.loadAd();
			AudienceNetworkExtention.log("LoadBannerAd::call, bannerAd.loadAd() was invoked");
		}else{
			AudienceNetworkExtention.log("LoadBannerAd::call, can't loadAd() - bannerAd is not created!");
		}
		
		return null;
	}
}
