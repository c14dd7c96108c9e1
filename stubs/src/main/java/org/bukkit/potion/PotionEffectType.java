// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.potion;

/** The effects under the names that Main.AddPotionEffect maps to. */
public enum PotionEffectType {
	JUMP, DAMAGE_RESISTANCE, HUNGER, SATURATION, REGENERATION, ABSORPTION, FIRE_RESISTANCE, HEAL, INVISIBILITY,
	NIGHT_VISION, POISON, SPEED, HARM, CONFUSION, WATER_BREATHING, BLINDNESS, WITHER, FAST_DIGGING, INCREASE_DAMAGE,
	SLOW, SLOW_DIGGING, WEAKNESS, HEALTH_BOOST;

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equals(name)) return type;
		}
		return null;
	}
}
