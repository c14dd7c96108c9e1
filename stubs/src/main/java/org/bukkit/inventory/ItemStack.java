// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }

	public short getDurability() { return durability; }

	public void setDurability(short durability) { this.durability = durability; }

	/** A copy of the meta; a leather piece's is a LeatherArmorMeta. */
	public ItemMeta getItemMeta() {
		if (meta != null) return meta.clone();
		return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() { return type + (meta == null ? "" : " " + meta) + " durability " + durability; }
}
