// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, COAL, DIAMOND_BLOCK, ENDER_PORTAL, NETHER_STAR, STICK, THIN_GLASS, TORCH, WOOD, WORKBENCH
}
