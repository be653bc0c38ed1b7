/*
 * Replaces Bukkit's default join and quit broadcasts with colored messages that show the player's
 * name after a gold "[+]" or "[-]" tag.
 */
package fr.Rallenia.SJM;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class SJMJoinQuit implements Listener{

	public SJMJoinQuit(SJM sjm){
		this.plugin = sjm;
	}

	
    Plugin plugin;
    
    /**
     * LOWEST priority makes this handler run first, so listeners at higher priorities can still
     * replace the message.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent e)
    {
          e.setJoinMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "+" + ChatColor.GOLD + "] " + ChatColor.GRAY + e.getPlayer().getName() + " joined the server !");
    }
    
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerQuit(PlayerQuitEvent e)
    {
          // Same layout as the join message, but with a dark red minus sign.
          e.setQuitMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "-" + ChatColor.GOLD + "] " + ChatColor.GRAY + e.getPlayer().getName() + " left the server !");
    }
}
