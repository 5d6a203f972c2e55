// Stand-in for Bukkit's ShapelessRecipe.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapelessRecipe extends Recipe {
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result) { super(result); }
	/**
	 * No nine-ingredient limit, unlike Bukkit.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(new ItemStack(ingredient));
		return this;
	}
	public List<ItemStack> getIngredientList() { return ingredients; }
}
