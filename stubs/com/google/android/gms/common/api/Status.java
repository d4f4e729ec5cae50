// Stand-in for the Google Play services API (com.google.android.gms): a call's status code, 0 for
// success; it is the whole result of a call that answers nothing else.
package com.google.android.gms.common.api;

public final class Status implements Result {
	public static final Status SUCCESS = new Status(0);
	/** The call was made through a client that is not connected. */
	public static final Status CLIENT_RECONNECT_REQUIRED = new Status(2);

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
