// Stand-in for the Google Play services API (com.google.android.gms): the games and sign-in
// services' client. It connects at once, as the first Google account on the device.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

public final class GoogleApiClient {
	private final Activity activity;
	private Account account;

	/** The stand-in shows no connecting popup, so it has no use for the options. */
	public GoogleApiClient(Activity activity, Games.GamesOptions options) {
		this.activity = activity;
	}

	public ConnectionResult blockingConnect() {
		// The Play services client throws when this runs on the main thread; this stub does not
		// check.
		Account[] accounts = AccountManager.get(activity).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
		if (accounts.length == 0) {
			Intent addAccount = new Intent(Settings.ACTION_ADD_ACCOUNT)
					.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE});
			return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, "Sign-in required: no Google account on the device", addAccount);
		}
		account = accounts[0];
		return new ConnectionResult(ConnectionResult.SUCCESS, null, null);
	}

	public boolean isConnected() {
		return account != null;
	}

	public void disconnect() {
		account = null;
	}

	/** The signed-in player's account, or null when not connected. */
	public Account getAccount() {
		return account;
	}
}
