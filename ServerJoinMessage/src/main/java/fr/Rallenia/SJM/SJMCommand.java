/*
 * Intercepts chat commands before they are dispatched: /sjm and /serverjoinmessage print an info
 * card ending with the configured server name, and /sjmreload lets an operator reread the config
 * from disk. Both handlers receive every command event and cancel only the ones they match.
 */
package fr.Rallenia.SJM;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

public class SJMCommand implements Listener {
	Plugin plugin;
	public SJMCommand(SJM sjm) {
		this.plugin = sjm;
	}
	/**
	 * LOWEST priority runs this handler before other listeners, so the command is cancelled early.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void PlayerCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		// Only the first space-separated token is compared, including its leading slash, so "/sjm
		// extra" still matches.
		String[] args = msg.split(" ");
		String Server = plugin.getConfig().getString("Config.Server.Name");
		if (args[0].equalsIgnoreCase("/sjm")) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD +"ServerJoinMessage");
			p.sendMessage(ChatColor.DARK_AQUA +"Version : "+ ChatColor.GRAY + "2.3");
			p.sendMessage(ChatColor.DARK_AQUA +"Made by : "+ ChatColor.GRAY + "PluginDev42");
			p.sendMessage(ChatColor.DARK_AQUA +"For : "+ ChatColor.GRAY + Server);
		}
		else if (args[0].equalsIgnoreCase("/serverjoinmessage")) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD +"ServerJoinMessage");
			p.sendMessage(ChatColor.DARK_AQUA +"Version : "+ ChatColor.GRAY + "2.3");
			p.sendMessage(ChatColor.DARK_AQUA +"Made by : "+ ChatColor.GRAY + "PluginDev42");
			p.sendMessage(ChatColor.DARK_AQUA +"For : "+ ChatColor.GRAY + Server);
		}
	}
	@EventHandler(priority = EventPriority.LOWEST)
	public void ReloadConfig(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		String[] args = msg.split(" ");
		// A non-op sending /sjmreload is not cancelled, so the command continues through normal
		// handling.
		if (p.isOp() && args[0].equalsIgnoreCase("/sjmreload")) {
			e.setCancelled(true);
			// The join and quit listeners call getConfig on every event, so values reloaded here
			// apply from their next event onward.
			plugin.reloadConfig();
			p.sendMessage(ChatColor.GREEN +"[ServerJoinMessage] Reload Complete");
		}
	}
}
