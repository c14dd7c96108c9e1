// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.command;

/** A command that plugin.yml declares; the server runs it through the executor the plug-in sets. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) { super(name); }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }
}
