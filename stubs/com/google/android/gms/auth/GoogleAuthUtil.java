// Stand-in for the Google Play services API (com.google.android.gms): auth tokens are the ones
// that the device's AccountManager holds.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	/** The token that the device holds for that account and scope. */
	public static String a(Context context, String accountName, String scope) throws IOException, UserRecoverableAuthException, GoogleAuthException {
		AccountManager accountManager = AccountManager.get(context);
		for (Account account : accountManager.getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
			if (account.name.equals(accountName)) {
				String token = accountManager.peekAuthToken(account, scope);
				if (token == null) {
					throw new UserRecoverableAuthException("No token granted for " + scope);
				}
				return token;
			}
		}
		throw new GoogleAuthException("No account " + accountName + " on the device");
	}
}
