// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

/** The materials with the numeric ids that the bundled armors.yml and its recipes use. */
public enum Material {
	AIR(0, 0), WOOL(35, 0), DIAMOND(264, 0), IRON_INGOT(265, 0), GOLD_INGOT(266, 0), STRING(287, 0),
	LEATHER_HELMET(298, 55), LEATHER_CHESTPLATE(299, 80), LEATHER_LEGGINGS(300, 75), LEATHER_BOOTS(301, 65), LEATHER(334, 0);

	private final int id;
	private final short maxDurability;

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() { return id; }

	public short getMaxDurability() { return maxDurability; }

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
