// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<ItemStack> drops = new ArrayList<ItemStack>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final String name;

	World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z)); }
	/**
	 * Records and logs the drop instead of spawning an item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
		Bukkit.getServer().getLogger().info(item.getType() + " dropped at " + location);
	}
	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().getLogger().info(effect + " at " + location);
	}
}
