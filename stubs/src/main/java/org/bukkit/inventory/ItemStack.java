// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	/**
	 * The amount is fixed here, while Bukkit's stacks have setAmount.
	 */
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }
	/**
	 * Ignores the data value, which Bukkit keeps.
	 */
	public ItemStack(Material type, int amount, short data) { this(type, amount); }
	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	// The data value, 0 for all stand-in items
	public short getDurability() { return 0; }
	public boolean hasItemMeta() { return meta != null; }
	public ItemMeta getItemMeta() {
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(meta == null ? null : meta.getDisplayName());
		return copy;
	}
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	ItemStack withAmount(int amount) {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta;
		return copy;
	}
	public boolean isSimilar(ItemStack item) { return item != null && type == item.type && Objects.equals(meta, item.meta); }
	public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount; }
	public int hashCode() { return Objects.hash(type, amount, meta); }
}
