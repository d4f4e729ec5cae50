package games.gpgam3;

import android.os.AsyncTask;

/**
 * Gets the auth token off the calling thread, since the request blocks.
 */
final class LoadAuthTokenTask extends AsyncTask<Void, Void, String> {
	private final GamesPlugin plugin;

	LoadAuthTokenTask(GamesPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Runs on AsyncTask's worker thread, not on the main thread.
		return plugin.getAuthToken();
	}
}
