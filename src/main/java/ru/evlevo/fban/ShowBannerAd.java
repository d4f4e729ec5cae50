/*
 * Shows the banner by attaching the shared ad container to the activity's content view. This only
 * happens once a banner view exists.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.adContainer;
import static ru.evlevo.fban.AudienceNetworkExtention.adView;
import static ru.evlevo.fban.AudienceNetworkExtention.log;

import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowBannerAd implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		log("ShowBannerAd::call()");
		if (adView != null) {
			// android.R.id.content is the root view that holds the activity's content, and the
			// container is added to it as a child.
			ViewGroup root_container = (ViewGroup) context.getActivity().findViewById(android.R.id.content);
			// A container that is already shown is not added again, as a second parent would throw.
			if (adContainer.getParent() == null) {
				root_container.addView(adContainer);
			}
			// This line logs even when the container was already attached and nothing was added.
			log("ShowBannerAd::call, bannerAd view was added to root ViewGroup");
		}
		return null;
	}
	
}
