package fr.Rallenia.SJM;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SJM extends JavaPlugin {
	
	public void onEnable() {
		System.out.println("[ServerJoinMessage] Loaded");
		
		// Both listeners are registered under this plugin, so Bukkit drops them when it is
		// disabled.
		final PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new  SJMJoinQuit(this), this);
		pm.registerEvents(new SJMCommand(this), this);
	}
	
	public void onDisable() {
		System.out.println("[ServerJoinMessage] Unloaded");
	}
	
}
