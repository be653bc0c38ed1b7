// Stand-in for the Bukkit API: what a plug-in asks of the server it runs in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	/** Sends a line to every player; the stand-in server prints it on the console. */
	void broadcastMessage(String message);
}
