// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

/**
 * A class here, while Bukkit's Block is an interface.
 */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public World getWorld() { return world; }
}
