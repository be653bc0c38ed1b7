// Stand-in for the Bukkit API: what one plug-in may ask of another, or of itself.
package org.bukkit.plugin;

import org.bukkit.configuration.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void reloadConfig();
}
