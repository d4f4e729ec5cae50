// Stand-in for the Google Play services API (com.google.android.gms): how a connection ended,
// and for a failure that the player can resolve, the screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public final class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;
	private final String errorMessage;
	private final Intent resolution;

	public ConnectionResult(int errorCode, String errorMessage, Intent resolution) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.resolution = resolution;
	}

	public boolean isSuccess() {
		return errorCode == SUCCESS;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void startResolutionForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(resolution, requestCode);
	}
}
