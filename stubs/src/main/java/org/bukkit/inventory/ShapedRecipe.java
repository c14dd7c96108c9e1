// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, String> ingredients = new HashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) { this.result = result; }

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int data) {
		ingredients.put(key, ingredient.getId() + ":" + data);
		return this;
	}

	public ItemStack getResult() { return result.clone(); }

	/** Whether a 3x3 grid, row by row, of "id:data" cells ("0:0" for empty) has this shape and these ingredients. */
	public boolean matches(String[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			char key = i % 3 < row.length() ? row.charAt(i % 3) : ' ';
			if (!ingredients.getOrDefault(key, "0:0").equals(grid[i])) return false;
		}
		return true;
	}
}
