package games.gpgam3;

/**
 * The host's side of the plugins: it hands its lifecycle calls to the registered plugins and takes
 * their events to the game.
 */
public interface PluginContainer {
	void registerPlugin(PluginListener plugin);

	/**
	 * BasePlugin sends code 0 unless a code is given.
	 */
	void dispatchEvent(String name, String data, int code);
}
