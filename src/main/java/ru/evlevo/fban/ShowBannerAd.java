package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.adContainer;
import static ru.evlevo.fban.AudienceNetworkExtention.adView;
import static ru.evlevo.fban.AudienceNetworkExtention.log;

import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Adds the banner container to the activity's content view, but only once a banner view exists.
 */
public class ShowBannerAd implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		log("ShowBannerAd::call()");
		if (adView != null) {
			ViewGroup root_container = (ViewGroup) context.getActivity().findViewById(android.R.id.content);
			// Adding the same container twice throws IllegalStateException, because it already has
			// a parent.
			root_container.addView(adContainer);
			log("ShowBannerAd::call, bannerAd view was added to root ViewGroup");
		}
		return null;
	}
	
}
