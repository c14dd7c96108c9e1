// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player: while op it has every permission, otherwise only those added. */
public class Player extends Damageable implements CommandSender {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final Set<String> permissions = new HashSet<>();
	/**
	 * Every player starts as op here, while a Bukkit player is op only if the server lists them.
	 */
	private boolean op = true;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() { return name; }

	public PlayerInventory getInventory() { return inventory; }

	@Override
	public void sendMessage(String message) { server.print("to " + name, message); }

	@Override
	public boolean hasPermission(String node) { return op || permissions.contains(node.toLowerCase()); }

	public void setOp(boolean op) { this.op = op; }

	public void addPermission(String node) { permissions.add(node.toLowerCase()); }

	public World getWorld() { return server.world; }

	public Location getLocation() { return new Location(); }

	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
}
