// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe extends Recipe {
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) { super(result); }
	/**
	 * Keeps rows unchecked, while Bukkit rejects more than three rows.
	 */
	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, new ItemStack(ingredient));
		return this;
	}
	public String[] getShape() { return shape; }
	public Map<Character, ItemStack> getIngredientMap() { return ingredients; }
}
