/*
 * Reports that the extension is ready by returning ActionScript true. It does not initialise the
 * ad SDK or touch shared state, and it returns null only if creating the boolean fails.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class InitFbAn implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject answer = null;
		try {
			answer = FREObject.newObject(true);
			AudienceNetworkExtention.log("InitFbAn::call, is available; message: ");
		} catch (FREWrongThreadException e) {
			AudienceNetworkExtention.log("InitFbAn::call, is not available, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			AudienceNetworkExtention.log("InitFbAn::call, is not available, IllegalStateException: " + e.toString());
			e.printStackTrace();
		}
		
		return answer;
	}
}
