package fr.Rallenia.SJM;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class SJMJoinQuit implements Listener {
	Plugin plugin;
	
	public SJMJoinQuit(SJM sjm) {
	}
	
	/**
	 * LOWEST runs first, so listeners at higher priorities can still replace or clear this
	 * message.
	 */
	@EventHandler(priority=EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent e){
		e.setJoinMessage(ChatColor.GOLD+"["+ChatColor.GREEN+"+"+ChatColor.GOLD+"] "+ChatColor.GRAY+e.getPlayer().getName()+" a rejoint le serveur !");
	}

	@EventHandler(priority=EventPriority.LOWEST)
	public void onPlayerQuit(PlayerQuitEvent e){
		e.setQuitMessage(ChatColor.GOLD+"["+ChatColor.DARK_RED+"-"+ChatColor.GOLD+"] "+ChatColor.GRAY+e.getPlayer().getName()+" a quitt\u00e9 le serveur !");
	}
}
