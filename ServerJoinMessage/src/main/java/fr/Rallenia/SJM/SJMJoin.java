/*
 * Replaces the server's join announcement with one of three configured variants, picked at random.
 * Operators use the Staff set and everyone else uses the Default set. A player who has the
 * invisibility potion effect at join gets the message blanked and nothing is broadcast. Each
 * broadcast line is the prefix, the display name, a space and then the message.
 */
package fr.Rallenia.SJM;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffectType;

public class SJMJoin implements Listener {
	public SJM plugin;
	public SJMJoin(SJM plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onPJoin(PlayerJoinEvent e) {
		// One draw per join selects the variant. Below 0.33 gives variant 1, between 0.33 and 0.66
		// gives variant 2, and above 0.66 gives variant 3. For example, 0.5 gives variant 2.
		double random = Math.random();
		Player Player1 = e.getPlayer();
		// All twelve strings are read fresh on every join, so values changed by /sjmreload apply
		// without registering the listener again.
		String PlayerJoin1 = plugin.getConfig().getString("Config.Default.Random1.Prefix.Join");
		String PlayerMessage1 = plugin.getConfig().getString("Config.Default.Random1.Messages.Join");
		String PlayerJoin2 = plugin.getConfig().getString("Config.Default.Random2.Prefix.Join");
		String PlayerMessage2 = plugin.getConfig().getString("Config.Default.Random2.Messages.Join");
		String PlayerJoin3 = plugin.getConfig().getString("Config.Default.Random3.Prefix.Join");
		String PlayerMessage3 = plugin.getConfig().getString("Config.Default.Random3.Messages.Join");
		String StaffJoin1 = plugin.getConfig().getString("Config.Staff.Random1.Prefix.Join");
		String StaffMessage1 = plugin.getConfig().getString("Config.Staff.Random1.Messages.Join");
		String StaffJoin2 = plugin.getConfig().getString("Config.Staff.Random2.Prefix.Join");
		String StaffMessage2 = plugin.getConfig().getString("Config.Staff.Random2.Messages.Join");
		String StaffJoin3 = plugin.getConfig().getString("Config.Staff.Random3.Prefix.Join");
		String StaffMessage3 = plugin.getConfig().getString("Config.Staff.Random3.Messages.Join");
		// The three operator branches come first, so an operator never reaches the Default
		// branches. A non-op fails isOp and falls through to the Default branches.
		if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random < 0.33) {
			// The event's own message is blanked before broadcasting, so the server's standard
			// join line does not appear next to the custom one.
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(StaffJoin1 + Player1.getDisplayName() + " " + StaffMessage1);
		} else if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random > 0.33 && random < 0.66) {
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(StaffJoin2 + Player1.getDisplayName() + " " + StaffMessage2);
		} else if (Player1.isOp() && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY) && random > 0.66) {
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(StaffJoin3 + Player1.getDisplayName() + " " + StaffMessage3);
		} else if (random < 0.33 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(PlayerJoin1 + Player1.getDisplayName() + " " + PlayerMessage1);
		} else if (random > 0.33 && random < 0.66 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(PlayerJoin2 + Player1.getDisplayName() + " " + PlayerMessage2);
		} else if (random > 0.66 && !Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setJoinMessage("");
			this.plugin.getServer().broadcastMessage(PlayerJoin3 + Player1.getDisplayName() + " " + PlayerMessage3);
		} else if (Player1.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			e.setJoinMessage("");
		}
	}
}
