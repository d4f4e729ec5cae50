/*
 * Collects every string in an array passed as the first argument and registers them together with
 * AdSettings as test device hashes. Elements are read in order into a local list, and that list is
 * passed to AdSettings in a single call after the loop.
 */
package ru.evlevo.fban;

import static ru.evlevo.fban.AudienceNetworkExtention.log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.facebook.ads.AdSettings;

import java.util.ArrayList;

public class SettingsAddDevices implements FREFunction {
	
	public FREObject call(FREContext context, FREObject[] args) {
		log("SettingsAddDevices::call()");
		FREArray fre_array = (FREArray)args[0];
		ArrayList<String> array = new ArrayList<String>();
		String hash;
		int i = 0;
		try {
			// getLength is read again on each pass. Each element is converted to a string and
			// appended, so the index in the log matches the element's position in the source
			// array.
			while(i < fre_array.getLength()) {
				FREObject fre_object = fre_array.getObjectAt(i);
				hash = fre_object.getAsString();
				array.add(hash);
				log("SettingsAddDevices::call, add hash: [" + i + "], " + hash);
				i++;
			}
		} catch (IllegalArgumentException e) {
			// An element that fails to read ends the loop at that point, but the hashes collected
			// before it stay in the list.
			log("SettingsAddDevices::call, IllegalArgumentException: " + e.toString());
			e.printStackTrace();
		} catch(IllegalStateException e) {
			log("SettingsAddDevices::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			log("SettingsAddDevices::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			log("SettingsAddDevices::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			log("SettingsAddDevices::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		}
		// This call runs after the try even when reading failed. A partial list, or an empty one
		// for an empty array, is still passed on.
		AdSettings.addTestDevices(array);
		return null;
	}
	
}
