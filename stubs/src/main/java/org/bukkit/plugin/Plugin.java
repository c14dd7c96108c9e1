// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.plugin;

import org.bukkit.Server;

/** What the server knows a plug-in by; JavaPlugin holds the rest. */
public abstract class Plugin {
	public abstract Server getServer();

	public abstract PluginDescriptionFile getDescription();
}
