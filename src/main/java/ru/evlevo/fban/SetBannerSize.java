/*
 * Maps a size key passed from the AIR side to an Audience Network AdSize and stores it in the
 * shared banner settings. The key comes from the first argument and is checked against the key
 * constants on BannerAdSettings in turn, and the first match wins. Only the stored setting changes
 * here: no banner view is resized by this call.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.bannerAdSettings;
import static ru.evlevo.fban.AudienceNetworkExtention.log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.facebook.ads.AdSize;

public class SetBannerSize implements FREFunction {
	
	@Override public FREObject call(FREContext context, FREObject[] args) {
		log("SetBannerSize::call()");
		try {
			// A key that matches none of the constants falls through every branch, so the size set
			// by an earlier call stays in place.
			String size_key = args[0].getAsString();
			if (size_key.equals(BannerAdSettings.KEY_HEIGHT_50)) {
				bannerAdSettings.size = AdSize.BANNER_HEIGHT_50;
			}
			else if (size_key.equals(BannerAdSettings.KEY_HEIGHT_90)) {
				bannerAdSettings.size = AdSize.BANNER_HEIGHT_90;
			}
			else if (size_key.equals(BannerAdSettings.KEY_320x50)) {
				bannerAdSettings.size = AdSize.BANNER_320_50;
			}
			else if (size_key.equals(BannerAdSettings.KEY_RECTANGLE_HEIGHT_250)) {
				bannerAdSettings.size = AdSize.RECTANGLE_HEIGHT_250;
			}
			else if (size_key.equals(BannerAdSettings.KEY_INTERSTITIAL)) {
				bannerAdSettings.size = AdSize.INTERSTITIAL;
			}
			// This line logs the key whether or not it matched, so an unknown key shows up here
			// with no size change.
			log("SetBannerSize::call, size key: " + size_key);
		} catch(IllegalStateException e) {
			log("SetBannerSize::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			log("SetBannerSize::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			log("SetBannerSize::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			log("SetBannerSize::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		}
		// Each FRE read failure is logged and swallowed, so the caller gets the same null result
		// as on success.
		return null;
	}

}
