// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.function.Predicate;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private ItemStack[] slots;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}
	public String getTitle() { return title; }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }
	public ItemStack[] getContents() { return slots.clone(); }
	public void setContents(ItemStack[] items) { slots = Arrays.copyOf(items, slots.length); }
	public void clear() { Arrays.fill(slots, null); }
	public boolean contains(Material type, int amount) { return count(s -> s.getType() == type) >= amount; }
	public boolean containsAtLeast(ItemStack item, int amount) { return count(item::isSimilar) >= amount; }
	private int count(Predicate<ItemStack> match) {
		return Arrays.stream(slots).filter(s -> s != null && match.test(s)).mapToInt(ItemStack::getAmount).sum();
	}
	// Into the first empty slot
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			// Stacks never merge, and a full inventory throws instead of returning leftovers as
			// Bukkit does.
			slots[Arrays.asList(slots).indexOf(null)] = item;
		}
	}
	// Off the similar stacks, first to last
	public void removeItem(ItemStack... items) {
		// Returns nothing, where Bukkit returns the amounts it could not remove.
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i])) {
					int kept = slots[i].getAmount() - left;
					left = -kept;
					slots[i] = kept > 0 ? slots[i].withAmount(kept) : null;
				}
			}
		}
	}
}
