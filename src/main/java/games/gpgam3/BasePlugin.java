package games.gpgam3;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Base of the plugins that the game declares: keeps the activity and the container that takes the
 * plugin's events to the game.
 */
public abstract class BasePlugin {
	protected final Activity activity;
	private final PluginContainer container;

	public BasePlugin(Activity activity, PluginContainer container) {
		this.activity = activity;
		this.container = container;
	}

	/**
	 * Code 0 is the code of every event sent without one.
	 */
	protected final void sendEvent(String name, String data) {
		this.sendEvent(name, data, 0);
	}

	protected final void sendEvent(String name, String data, int code) {
		this.container.dispatchEvent(name, data, code);
	}

	/**
	 * Sends the JSON text of data; a null data throws NullPointerException.
	 */
	protected final void sendEvent(String name, JSONObject data) {
		this.sendEvent(name, data.toString(), 0);
	}
}
