package games.gpgam3;

import android.content.res.Configuration;

/**
 * The activity's lifecycle calls that the host hands to each registered plugin.
 */
public interface PluginListener {
	void onStarted();

	void onStopped();

	void onRestarted();

	void onResumed();

	void onPaused();

	void onDestroyed();

	/**
	 * Carries no Intent, only the two codes; a plugin must filter by requestCode itself.
	 */
	void onActivityResult(int requestCode, int resultCode);

	void onConfigurationChanged(Configuration configuration);
}
