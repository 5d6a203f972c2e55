// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final int slot;
	private final ItemStack current;

	/**
	 * Captures the open inventory and slot item once, when built.
	 */
	public InventoryClickEvent(Player who, int slot) {
		super(who);
		inventory = who.getOpenInventory();
		this.slot = slot;
		current = inventory.getItem(slot);
	}
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return current; }
	public Player getWhoClicked() { return getPlayer(); }
	public int getSlot() { return slot; }
}
