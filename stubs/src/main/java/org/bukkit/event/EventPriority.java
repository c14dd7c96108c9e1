// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event;

/** In the order handlers run: MONITOR last. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
