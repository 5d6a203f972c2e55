// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.Objects;

/**
 * Holds only a display name.
 */
public class ItemMeta {
	private String displayName;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean equals(Object o) { return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName); }
	public int hashCode() { return Objects.hashCode(displayName); }
}
