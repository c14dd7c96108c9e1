// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Damageable;
import org.bukkit.inventory.ItemStack;

/**
 * Takes the item and the clicker, not Bukkit's recipe and inventory view.
 */
public class CraftItemEvent {
	private final ItemStack currentItem;
	private final Damageable whoClicked;
	private boolean cancelled;

	public CraftItemEvent(ItemStack currentItem, Damageable whoClicked) {
		this.currentItem = currentItem;
		this.whoClicked = whoClicked;
	}

	public ItemStack getCurrentItem() { return currentItem; }

	public Damageable getWhoClicked() { return whoClicked; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
