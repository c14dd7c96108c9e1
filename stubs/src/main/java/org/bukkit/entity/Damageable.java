// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.entity;

public class Damageable {
	private double health = 20;

	public double getHealth() { return health; }

	public double getMaxHealth() { return 20; }

	public void setHealth(double health) { this.health = health; }

	public boolean isDead() { return health <= 0; }
}
