// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public boolean hasLore() { return lore != null; }

	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public void setDisplayName(String name) { displayName = name; }

	/**
	 * The flag is ignored and any level is stored, where Bukkit stores a level outside the
	 * enchantment's range only when the flag is set.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		if (enchantment == null) throw new IllegalArgumentException("Enchantment cannot be null");
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = new LinkedHashMap<>(enchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() { return "name '" + displayName + "' lore " + lore + " enchantments " + enchants; }
}
