/*
 * Plugin entry point: on enable it registers its event listeners and then seeds the configuration
 * with defaults, and on disable it only logs to the console. The configuration holds a server name
 * and two groups, Default and Staff, each with three numbered variants. Each variant has a colored
 * join prefix, a quit prefix, a join text and a quit text. The join and quit listeners shown here
 * look these keys up by their literal path strings, so renaming a key here means renaming it in
 * those listeners as well.
 */
package fr.Rallenia.SJM;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SJM extends JavaPlugin{
	public void onDisable() {
		System.out.println("[ServerJoinMessage] Unloaded");
	}
	
	public void onEnable() {
		System.out.println("[ServerJoinMessage] Loaded");
		
		// Every listener is registered under this plugin, so Bukkit drops them when it is
		// disabled.
		// The listeners read the config on every event, not when they are built, so registering
		// them before loadconfig runs is fine.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new SJMJoinQuit(this), this);
		pm.registerEvents(new SJMJoin(this), this);
		pm.registerEvents(new SJMQuit(this), this);
		pm.registerEvents(new SJMCommand(this), this);
		loadconfig();
	}
	/**
	 * The local path numbers are only variable names and do not follow the order of the keys. Each
	 * group and variant is written out separately, so the defaults for one variant can differ from
	 * the others.
	 */
	private void loadconfig() {
		String path1 = "Config.Server.Name";
		getConfig().addDefault(path1, "Name of you're server");
		String path2 = "Config.Default.Random1.Prefix.Join";
		// ChatColor values turn into color codes when concatenated, so the saved YAML holds those
		// codes. The trailing GRAY colors the display name and text that the listeners append
		// after the prefix.
		getConfig().addDefault(path2, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path3 = "Config.Default.Random1.Prefix.Quit";
		getConfig().addDefault(path3, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path4 = "Config.Default.Random1.Messages.Join";
		getConfig().addDefault(path4, "joined the server !");
		String path5 = "Config.Default.Random1.Messages.Quit";
		getConfig().addDefault(path5, "quit the server !");
		String path10 = "Config.Default.Random2.Prefix.Join";
		getConfig().addDefault(path10, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path11 = "Config.Default.Random2.Prefix.Quit";
		getConfig().addDefault(path11, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path12 = "Config.Default.Random2.Messages.Join";
		getConfig().addDefault(path12, "joined the server !");
		String path13 = "Config.Default.Random2.Messages.Quit";
		getConfig().addDefault(path13, "quit the server !");
		String path14 = "Config.Default.Random3.Prefix.Join";
		getConfig().addDefault(path14, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path15 = "Config.Default.Random3.Prefix.Quit";
		getConfig().addDefault(path15, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.GRAY);
		String path16 = "Config.Default.Random3.Messages.Join";
		getConfig().addDefault(path16, "joined the server !");
		String path17 = "Config.Default.Random3.Messages.Quit";
		getConfig().addDefault(path17, "quit the server !");
		String path6 = "Config.Staff.Random1.Prefix.Join";
		// Staff prefixes end in RED instead of GRAY, so an operator's name and message show in
		// red.
		getConfig().addDefault(path6, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path7 = "Config.Staff.Random1.Prefix.Quit";
		getConfig().addDefault(path7, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path8 = "Config.Staff.Random1.Messages.Join";
		getConfig().addDefault(path8, "joined the server !");
		String path9 = "Config.Staff.Random1.Messages.Quit";
		getConfig().addDefault(path9, "quit the server !");
		String path18 = "Config.Staff.Random2.Prefix.Join";
		getConfig().addDefault(path18, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path19 = "Config.Staff.Random2.Prefix.Quit";
		getConfig().addDefault(path19, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path20 = "Config.Staff.Random2.Messages.Join";
		getConfig().addDefault(path20, "joined the server !");
		String path21 = "Config.Staff.Random2.Messages.Quit";
		getConfig().addDefault(path21, "quit the server !");
		String path22 = "Config.Staff.Random3.Prefix.Join";
		getConfig().addDefault(path22, ChatColor.GOLD +"[" + ChatColor.GREEN + "+"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path23 = "Config.Staff.Random3.Prefix.Quit";
		getConfig().addDefault(path23, ChatColor.GOLD +"[" + ChatColor.DARK_RED + "-"+ ChatColor.GOLD +"] "+ ChatColor.RED);
		String path24 = "Config.Staff.Random3.Messages.Join";
		getConfig().addDefault(path24, "joined the server !");
		String path25 = "Config.Staff.Random3.Messages.Quit";
		getConfig().addDefault(path25, "quit the server !");
		// addDefault only registers fallback values. copyDefaults(true) makes saveConfig also
		// write every default whose key is missing from the loaded file, so an edited config keeps
		// its values and only gains the keys it lacks.
		getConfig().options().copyDefaults(true);
	    saveConfig();
	}
}
