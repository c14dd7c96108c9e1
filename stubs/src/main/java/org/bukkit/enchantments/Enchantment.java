// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.enchantments;

/** The enchantments under the names that ArmorFeatures.Enchantor maps to. */
public enum Enchantment {
	ARROW_DAMAGE, ARROW_FIRE, ARROW_KNOCKBACK, ARROW_INFINITE, DIG_SPEED, DURABILITY, LOOT_BONUS_BLOCKS, LOOT_BONUS_MOBS,
	WATER_WORKER, DAMAGE_ARTHROPODS, DAMAGE_UNDEAD, DAMAGE_ALL, FIRE_ASPECT, KNOCKBACK, PROTECTION_FIRE,
	PROTECTION_ENVIRONMENTAL, PROTECTION_FALL, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE, OXYGEN, SILK_TOUCH, THORNS;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) return enchantment;
		}
		return null;
	}
}
