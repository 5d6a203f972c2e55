// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
	/**
	 * Ignores the owner argument, which Bukkit makes the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
	public static Iterator<Recipe> recipeIterator() { return server.recipes.iterator(); }
	public static List<Recipe> getRecipesFor(ItemStack item) {
		return server.recipes.stream().filter(r -> r.getResult().getType() == item.getType()).collect(Collectors.toList());
	}
}
