/*
 * Replaces the server's quit announcement with one of three configured variants, picked at random.
 * It mirrors the join listener but reads the Quit prefix and message keys. Operators draw from the
 * Staff set and others from the Default set, and players with the invisibility potion effect leave
 * silently. Each broadcast line is the prefix, the display name, a space and then the message.
 */
package fr.Rallenia.SJM;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffectType;

public class SJMQuit implements Listener{
	public SJM plugin;
	public SJMQuit(SJM plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onPQuit(PlayerQuitEvent e) {
		// A single draw decides the variant. For example, 0.2 selects variant 1, 0.45 selects
		// variant 2 and 0.9 selects variant 3.
		double random = Math.random();
		Player Player1 = e.getPlayer();
		// Each quit rereads the keys from getConfig, so values changed by /sjmreload are picked up
		// on the next quit.
		String PlayerQuit1 = plugin.getConfig().getString("Config.Default.Random1.Prefix.Quit");
		String PlayerMessage1 = plugin.getConfig().getString("Config.Default.Random1.Messages.Quit");
		String PlayerQuit2 = plugin.getConfig().getString("Config.Default.Random2.Prefix.Quit");
		String PlayerMessage2 = plugin.getConfig().getString("Config.Default.Random2.Messages.Quit");
		String PlayerQuit3 = plugin.getConfig().getString("Config.Default.Random3.Prefix.Quit");
		String PlayerMessage3 = plugin.getConfig().getString("Config.Default.Random3.Messages.Quit");
		String StaffQuit1 = plugin.getConfig().getString("Config.Staff.Random1.Prefix.Quit");
		String StaffMessage1 = plugin.getConfig().getString("Config.Staff.Random1.Messages.Quit");
		String StaffQuit2 = plugin.getConfig().getString("Config.Staff.Random2.Prefix.Quit");
		String StaffMessage2 = plugin.getConfig().getString("Config.Staff.Random2.Messages.Quit");
		String StaffQuit3 = plugin.getConfig().getString("Config.Staff.Random3.Prefix.Quit");
		String StaffMessage3 = plugin.getConfig().getString("Config.Staff.Random3.Messages.Quit");
		// Operator checks run before the Default checks, so a visible operator always gets a Staff
		// line and never a Default one.
		if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random < 0.33) {
			// Blanking the event message keeps the server's standard quit line from showing
			// alongside the broadcast.
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(StaffQuit1 + Player1.getDisplayName() + " " + StaffMessage1);
		} else if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random > 0.33 && random < 0.66) {
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(StaffQuit2 + Player1.getDisplayName() + " " + StaffMessage2);
		} else if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random > 0.66) {
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(StaffQuit3 + Player1.getDisplayName() + " " + StaffMessage3);
		} else if (random < 0.33 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(PlayerQuit1 + Player1.getDisplayName() + " " + PlayerMessage1);
		} else if (random > 0.33 && random < 0.66 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(PlayerQuit2 + Player1.getDisplayName() + " " + PlayerMessage2);
		} else if (random > 0.66 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setQuitMessage("");
			this.plugin.getServer().broadcastMessage(PlayerQuit3 + Player1.getDisplayName() + " " + PlayerMessage3);
		} else if (Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setQuitMessage("");
		}
	}
}
