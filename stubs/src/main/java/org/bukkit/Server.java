// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The one server of this process; its messages go to out, one line each, saying what they are. */
public class Server {
	public final World world = new World();
	public final List<Player> onlinePlayers = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
	}

	/** Prints a line as "[kind] text", colour codes shown with & as in the config files. */
	public void print(String kind, Object text) { out.println("[" + kind + "] " + String.valueOf(text).replace('\u00a7', '&')); }

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public Player[] getOnlinePlayers() { return onlinePlayers.toArray(new Player[0]); }

	public int broadcastMessage(String message) {
		print("broadcast", message);
		return onlinePlayers.size();
	}

	public boolean addRecipe(ShapedRecipe recipe) { return recipes.add(recipe); }
}
