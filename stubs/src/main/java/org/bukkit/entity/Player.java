// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.inventory.Inventory;

public class Player {
	private final UUID id = UUID.randomUUID();
	private final List<String> permissions;
	private final Inventory inventory = new Inventory(36, null);
	private Inventory open = inventory;

	public Player(String... permissions) { this.permissions = Arrays.asList(permissions); }
	public UUID getUniqueId() { return id; }
	public boolean hasPermission(String name) { return permissions.contains(name); }
	/**
	 * Prints to standard output instead of the player's chat.
	 */
	public void sendMessage(String message) { System.out.println(message); }
	public Inventory getInventory() { return inventory; }
	public void openInventory(Inventory inventory) { open = inventory; }
	public Inventory getOpenInventory() { return open; }
}
