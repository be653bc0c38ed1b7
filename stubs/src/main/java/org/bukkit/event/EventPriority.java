// Stand-in for the Bukkit API: handlers run from the first of these to the last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
