// Stand-in for the Bukkit API: the base of a plug-in, with its config.yml in the data folder the server gives it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	/** The server's hand-off, before onEnable. */
	public final void setup(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml again; the defaults added so far stay. */
	public void reloadConfig() {
		if (config == null) {
			config = new FileConfiguration();
		}
		config.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
