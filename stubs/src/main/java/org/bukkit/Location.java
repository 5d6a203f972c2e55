// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Has no yaw or pitch, unlike Bukkit's Location.
 */
public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		add(new Vector(x, y, z));
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Location add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}
	public boolean equals(Object o) { return o instanceof Location && toString().equals(o.toString()); }
	public int hashCode() { return toString().hashCode(); }
	public String toString() { return world.getName() + "," + x + "," + y + "," + z; }
}
