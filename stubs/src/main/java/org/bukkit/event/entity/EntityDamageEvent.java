// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Damageable;

public class EntityDamageEvent {
	private final Damageable entity;
	private final double damage;

	public EntityDamageEvent(Damageable entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Damageable getEntity() { return entity; }

	public double getDamage() { return damage; }
}
