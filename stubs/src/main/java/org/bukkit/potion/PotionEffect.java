// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		if (type == null) throw new IllegalArgumentException("Effect type cannot be null");
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }

	@Override
	public String toString() { return type + " amplifier " + amplifier + " for " + duration + " ticks"; }
}
