/*
 * Detaches the banner's container from the activity's content view when a banner exists. The
 * banner itself is not destroyed, and the shared references to it are kept.
 */
package ru.evlevo.fban;

import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class HideBannerAd implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		if (AudienceNetworkExtention.adView != null){
			// android.R.id.content is the root ViewGroup that holds the activity's own layout.
			final ViewGroup parentLayout = (ViewGroup) context.getActivity().findViewById(android.R.id.content);
			parentLayout.removeView(AudienceNetworkExtention.adContainer);
			AudienceNetworkExtention.log("ShowBannerAd::call, bannerAd view was removed from root ViewGroup");
		}
		
		
		return null;
	}

}
