package games.gpgam3;

/**
 * How a sign-in attempt of the GamesClientWrapper ends.
 */
public interface SignInCallbacks {
	void onSignInSucceeded();

	/**
	 * Called also for a canceled resolution, with no error kept.
	 */
	void onSignInFailed();

	void onSignedOut();
}
