/*
 * Registers one test device hash with Audience Network's AdSettings. The hash is read as a string
 * from the first argument.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.facebook.ads.AdSettings;

public class SettingsAddDevice implements FREFunction {
	
	public FREObject call(FREContext context, FREObject[] args) {
		log("SettingsAddDevice::call()");
		try {
			String hash = args[0].getAsString();
			// The hash is logged before it is passed on, so it can be read back from the log.
			log("SettingsAddDevice::call, hash: " + hash);
			// If reading the argument throws, this call is skipped and the error is only logged.
			AdSettings.addTestDevice(hash);
		} catch(IllegalStateException e) {
			log("SettingsAddDevice::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			log("SettingsAddDevice::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			log("SettingsAddDevice::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			log("SettingsAddDevice::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		}
		return null;
	}
	
}
