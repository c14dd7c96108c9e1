// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Damageable;

/** The server takes getDamage() off the entity's health after the handlers have run, unless the event is cancelled. */
public class EntityDamageEvent {
	private final Damageable entity;
	private double damage;
	private boolean cancelled;

	public EntityDamageEvent(Damageable entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Damageable getEntity() { return entity; }

	public double getDamage() { return damage; }

	public void setDamage(double damage) { this.damage = damage; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
