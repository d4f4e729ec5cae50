/*
 * Sets the banner's vertical offset from the first argument and moves an existing banner view at
 * once. It keeps the same shared state and order of steps as SetBannerX, with the roles of x and y
 * swapped.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.adView;
import static ru.evlevo.fban.AudienceNetworkExtention.bannerAdSettings;
import static ru.evlevo.fban.AudienceNetworkExtention.log;

import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetBannerY implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		log("SetBannerY::call()");
		try {
			int y = args[0].getAsInt();
			// The offset is recorded even when adView is null, so it is not lost.
			bannerAdSettings.y = y;
			log("SetBannerY::call, y: " + y);
			if (adView != null) {
				RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Both margins are rebuilt from the settings, so the x stored earlier is kept. For
				// x=0 and y=300, the banner hugs the left edge, 300 px below the top of its
				// parent.
				parameters.setMargins(bannerAdSettings.x, bannerAdSettings.y, 0, 0);
				adView.setLayoutParams(parameters);
			}
		} catch(IllegalStateException e) {
			log("SetBannerY::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			log("SetBannerY::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			log("SetBannerY::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			log("SetBannerY::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		}
		// Any FRE read error is logged and swallowed, and null is returned in all cases.
		return null;
	}


}
