/*
 * Removes all test devices registered through AdSettings. It ignores its arguments and returns
 * null.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.ads.AdSettings;

public class SettingsClearDevices implements FREFunction {
	
	public FREObject call(FREContext context, FREObject[] args) {
		log("SettingsClearDevices::call()");
		AdSettings.clearTestDevices();
		return null;
	}
	
}
