// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();
	/** Boots, leggings, chestplate and helmet; null where nothing is worn. */
	public final ItemStack[] armor = new ItemStack[4];

	public void addItem(ItemStack... stacks) { items.addAll(Arrays.asList(stacks)); }

	/** The worn stacks themselves, AIR for an empty slot. */
	public ItemStack[] getArmorContents() {
		ItemStack[] contents = new ItemStack[4];
		for (int i = 0; i < 4; i++) contents[i] = armor[i] != null ? armor[i] : new ItemStack(Material.AIR);
		return contents;
	}

	public ItemStack getBoots() { return armor[0]; }

	public ItemStack getLeggings() { return armor[1]; }

	public ItemStack getChestplate() { return armor[2]; }

	public ItemStack getHelmet() { return armor[3]; }

	public void setBoots(ItemStack item) { armor[0] = item; }

	public void setLeggings(ItemStack item) { armor[1] = item; }

	public void setChestplate(ItemStack item) { armor[2] = item; }

	public void setHelmet(ItemStack item) { armor[3] = item; }
}
