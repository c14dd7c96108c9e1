// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }

	public static Color fromRGB(int rgb) { return new Color(rgb); }

	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
