// Stand-in for the Google Play games services API (com.google.android.gms.games): the player is
// the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Players {
	/** The player's id, the same for the same account. */
	public String a(GoogleApiClient client) {
		return UUID.nameUUIDFromBytes(Games.b(client).getBytes(StandardCharsets.UTF_8)).toString();
	}

	public Player b(GoogleApiClient client) {
		String accountName = Games.b(client);
		int at = accountName.indexOf('@');
		return new Player(at < 0 ? accountName : accountName.substring(0, at));
	}
}
