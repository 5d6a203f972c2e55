// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
	/**
	 * Takes a player, not a view.
	 */
	public InventoryCloseEvent(Player player) { super(player); }
}
