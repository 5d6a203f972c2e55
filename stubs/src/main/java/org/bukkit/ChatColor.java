// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Holds only six of Bukkit's codes.
 */
public enum ChatColor {
	DARK_AQUA('3'), BLUE('9'), RED('c'), LIGHT_PURPLE('d'), GOLD('6'), BOLD('l');
	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
