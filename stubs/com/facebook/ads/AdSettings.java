// Stand-in for the Audience Network ad SDK (com.facebook.ads): it serves test ads only, so a
// load fills once a test device is registered and fails with "No fill" before.
package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
	private static final Set<String> testDevices = new HashSet<String>();

	public static void addTestDevice(String deviceHash) {
		testDevices.add(deviceHash);
	}

	public static void addTestDevices(Collection<String> deviceHashes) {
		testDevices.addAll(deviceHashes);
	}

	public static void clearTestDevices() {
		testDevices.clear();
	}

	/** Whether a load fills: only test ads are served. */
	static boolean fills() {
		return !testDevices.isEmpty();
	}

	static void reportLoad(Ad ad, AdListener listener, boolean filled) {
		if (listener != null) {
			if (filled) {
				listener.onAdLoaded(ad);
			} else {
				listener.onError(ad, AdError.NO_FILL);
			}
		}
	}
}
