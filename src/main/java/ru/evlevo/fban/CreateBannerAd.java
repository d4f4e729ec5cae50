/*
 * Builds a new banner from the placement id in args[0], replacing any earlier banner. It wraps the
 * banner in a full-screen RelativeLayout offset by the stored x/y, stores both in the shared
 * static fields, and attaches a listener that reports events with the "banner" prefix.
 */
package ru.evlevo.fban;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CreateBannerAd implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("CreateBannerAd::call()");
		String placeId;
		try {
			// If args is empty or the argument isn't a string, the handler logs and returns before
			// touching the existing banner.
			placeId = args[0].getAsString();
		} catch (Exception e) {
			AudienceNetworkExtention.log("CreateBannerAd::call, exception e: " + e.toString());
			e.printStackTrace();
			return null;
		}
		AudienceNetworkExtention.log("CreateBannerAd::call, placeId: ".concat(placeId));

		// The previous banner is destroyed first, so at most one banner instance stays live.
		if(AudienceNetworkExtention.adView != null){
			AudienceNetworkExtention.adView.destroy();
		}
		// Size is read only here, so changing bannerAdSettings.size afterwards has no effect until
		// the banner is created again.
		com.facebook.ads.AdView bannerAd = new com.facebook.ads.AdView(context.getActivity(), placeId, AudienceNetworkExtention.bannerAdSettings.size);
		AudienceNetworkExtention.adView = bannerAd;
		
		RelativeLayout adContainer = new RelativeLayout(context.getActivity());
        ViewGroup.LayoutParams rlParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(rlParams);
        
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // x and y become left and top margins; for example, x=20 and y=100 place the banner 20 px
        // from the left and 100 px from the top of the container.
        adViewParams.setMargins(AudienceNetworkExtention.bannerAdSettings.x, AudienceNetworkExtention.bannerAdSettings.y, 0, 0);

        bannerAd.setLayoutParams(adViewParams);
        adContainer.addView(bannerAd);	
        // The container is not attached to the screen here; HideBannerAd later removes this same
        // container from the activity's content view.
        AudienceNetworkExtention.adContainer = adContainer;
        
        CustomAdListener adListener = new CustomAdListener(CustomAdListener.PREFIX_BANNER);
		bannerAd.setAdListener(adListener);
		
		AudienceNetworkExtention.log("CreateBannerAd::call, bannerAd was created");
		
		return null;
	}
}
