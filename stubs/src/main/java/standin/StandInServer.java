// Stand-in for a Bukkit server, written for this project: it loads one plug-in, lets one player join,
// and plays the lines typed on standard input as that player (or the console). Not a real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	private static final List<Material> ARMOR_SLOTS = Arrays.asList(Material.LEATHER_BOOTS, Material.LEATHER_LEGGINGS, Material.LEATHER_CHESTPLATE, Material.LEATHER_HELMET);
	public final Server server;
	public final Player player;
	private final File folder;
	private JavaPlugin plugin;
	/** The server console: it has every permission. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { server.print("to console", message); }

		public boolean hasPermission(String name) { return true; }
	};

	/** A server whose working folder is folder; all it prints goes to out. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		server = new Server(out);
		player = new Player(server, "Player");
	}

	/** java -jar stand-in-server.jar plugin.jar: run in the working folder, reads lines until stop. */
	public static void main(String[] args) throws Exception {
		StandInServer host = new StandInServer(new File("."), System.out);
		host.enable(new File(args[0]));
		host.join();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) host.type(line.trim());
		}
		host.plugin.onDisable();
	}

	public void enable(File pluginJar) throws Exception {
		plugin = JavaPlugin.load(server, pluginJar, new File(folder, "plugins"));
		plugin.onEnable();
	}

	public void join() {
		server.onlinePlayers.add(player);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	public void quit() {
		server.onlinePlayers.remove(player);
		server.getPluginManager().callEvent(new PlayerQuitEvent(player));
	}

	/** Plays one typed line as the player. */
	public void type(String line) {
		String[] words = line.split("\\s+");
		String[] rest = Arrays.copyOfRange(words, 1, words.length);
		switch (words[0]) {
		case "op": player.setOp(true); break;
		case "deop": player.setOp(false); break;
		case "perm": player.addPermission(words[1]); break;
		case "look": look(); break;
		case "wear": wear(); break;
		case "craft": craft(rest); break;
		case "damage": damage(Double.parseDouble(words[1]), words.length > 2 && words[2].equals("cancelled")); break;
		case "wait": server.getScheduler().runTicks(Long.parseLong(words[1])); break;
		case "quit": quit(); break;
		case "join": join(); break;
		case "console": command(console, rest, String.join(" ", rest)); break;
		default: command(player, words, line);
		}
	}

	private void command(CommandSender sender, String[] words, String line) {
		PluginCommand command = line.startsWith("/") ? plugin.getCommand(words[0].substring(1)) : null;
		if (command != null) command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		else server.print("server", "Unknown command: " + line);
	}

	/** The player takes a hit; cancelled: as when another plug-in has cancelled it before this one's handlers run. */
	private void damage(double amount, boolean cancelled) {
		EntityDamageEvent event = new EntityDamageEvent(player, amount);
		event.setCancelled(cancelled);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) player.setHealth(Math.max(0, Math.min(player.getMaxHealth(), player.getHealth() - event.getDamage())));
		server.print("health", player.getHealth());
	}

	private void look() {
		PlayerInventory inventory = player.getInventory();
		for (ItemStack item : inventory.items) server.print("inventory", item);
		for (int i = 3; i >= 0; i--) server.print(ARMOR_SLOTS.get(i).name().substring(8).toLowerCase(), inventory.armor[i]);
		server.print("health", player.getHealth() + " of " + player.getMaxHealth());
		server.print("effects", player.getActivePotionEffects());
		server.print("world", server.world.droppedItems);
	}

	/** Each leather piece in the inventory goes into its armor slot when that is empty. */
	private void wear() {
		for (Iterator<ItemStack> items = player.getInventory().items.iterator(); items.hasNext();) {
			ItemStack item = items.next();
			int slot = ARMOR_SLOTS.indexOf(item.getType());
			if (slot >= 0 && player.getInventory().armor[slot] == null) {
				player.getInventory().armor[slot] = item;
				items.remove();
			}
		}
	}

	/** Crafts from a 3x3 grid of "id" or "id:data" cells, row by row, 0 for empty. */
	private void craft(String[] cells) {
		if (cells.length != 9) {
			server.print("craft", "craft takes nine cells");
			return;
		}
		for (int i = 0; i < 9; i++) {
			if (!cells[i].contains(":")) cells[i] += ":0";
		}
		for (ShapedRecipe recipe : server.recipes) {
			if (recipe.matches(cells)) {
				CraftItemEvent event = new CraftItemEvent(recipe.getResult(), player);
				server.getPluginManager().callEvent(event);
				if (event.isCancelled()) {
					server.print("craft", "cancelled");
				} else {
					player.getInventory().addItem(event.getCurrentItem());
					server.print("craft", "crafted " + event.getCurrentItem());
				}
				return;
			}
		}
		server.print("craft", "no recipe");
	}
}
