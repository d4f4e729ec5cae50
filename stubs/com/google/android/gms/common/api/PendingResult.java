// Stand-in for the Google Play services API (com.google.android.gms): the stand-in answers every
// call at once, so the result is handed on as soon as a callback is set.
package com.google.android.gms.common.api;

public final class PendingResult {
	private final Result result;

	public PendingResult(Result result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback callback) {
		callback.onResult(result);
	}
}
