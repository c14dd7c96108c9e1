// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event;

public interface Listener {
}
