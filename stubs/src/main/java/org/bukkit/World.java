// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
	public final List<ItemStack> droppedItems = new ArrayList<>();

	public void dropItemNaturally(Location location, ItemStack item) { droppedItems.add(item); }
}
