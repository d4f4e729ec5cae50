// Stand-in for the Google Play services API (com.google.android.gms): the player must grant the
// token first.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
	public UserRecoverableAuthException(String message) {
		super(message);
	}
}
