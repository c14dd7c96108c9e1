// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
