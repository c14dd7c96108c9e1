// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
}
