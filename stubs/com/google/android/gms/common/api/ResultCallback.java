// Stand-in for the Google Play services API (com.google.android.gms).
package com.google.android.gms.common.api;

public interface ResultCallback {
	void onResult(Result result);
}
