/*
 * Sets the banner's horizontal offset from the first argument and moves an existing banner view at
 * once. The value is stored in the shared bannerAdSettings before anything else, so it is kept
 * even when no view exists yet. SetBannerY follows the same steps for the vertical offset.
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

public class SetBannerX implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		log("SetBannerX::call()");
		try {
			int x = args[0].getAsInt();
			// The value is stored ahead of the adView check, so the offset is not lost when there
			// is no view to move.
			bannerAdSettings.x = x;
			log("SetBannerX::call, x: " + x);
			if (adView != null) {
				// New WRAP_CONTENT params replace the view's old ones. Left and top margins both
				// come from the settings, so the y stored earlier is kept. For x=20 and y=100, the
				// view sits 20 px right of and 100 px below its parent's top-left corner.
				RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				parameters.setMargins(bannerAdSettings.x, bannerAdSettings.y, 0, 0);
				adView.setLayoutParams(parameters);
			}
		} catch(IllegalStateException e) {
			log("SetBannerX::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			log("SetBannerX::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			log("SetBannerX::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			log("SetBannerX::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		}
		// Read failures are only logged, and null is returned either way.
		return null;
	}
	
}
