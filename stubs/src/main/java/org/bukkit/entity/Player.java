// Stand-in for the Bukkit API: a player on the stand-in server; what is sent to it is printed on the console.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffectType;

public class Player {
	private final String name;
	private final boolean op;
	private final boolean invisible;

	public Player(String name, boolean op, boolean invisible) {
		this.name = name;
		this.op = op;
		this.invisible = invisible;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return invisible && type == PotionEffectType.INVISIBILITY;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
