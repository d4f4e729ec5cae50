package games.gpgam3;

/**
 * Why a sign-in failed: the connection's error code and its reason.
 */
public final class SignInError {
	public final int errorCode;
	private final String reason;

	SignInError(int errorCode, String reason) {
		this.errorCode = errorCode;
		this.reason = reason;
	}

	@Override
	public String toString() {
		// Code 4 with reason R reads "Sign-in failed with code 4: R"; a null reason prints as
		// null.
		return "Sign-in failed with code " + errorCode + ": " + reason;
	}
}
