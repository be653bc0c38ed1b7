// Stand-in for the Bukkit API: the potion effects the plug-in asks about.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
