/*
 * Connects Bukkit events to the special crafting tables and their per-player GUI. Placing a
 * workbench item named "Crafting Table II" records its location in plugin.blocks. Breaking one
 * drops that named item and forgets the location. Right-clicking a recorded block builds a
 * ScrollableInventory and stores it in plugin.playerInTable under the player's UUID. Clicks in
 * inventories titled with "Crafter v2" look that entry up to scroll or craft, and closing or
 * quitting removes it.
 */
package com.github.Dralabex.BetterCrafting;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class EventListener implements Listener {
	Main plugin;
	public EventListener(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// Clicks on a stack similar to the plugin's filler item are cancelled.
		if (event.getInventory().getTitle() != null && event.getInventory().getTitle().contains("Crafter v2")) {
			if (event.getCurrentItem() != null) {
				if (event.getCurrentItem().isSimilar(plugin.filler)) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerClicks(InventoryClickEvent event) {
		if (event.getInventory().getTitle() != null && event.getInventory().getTitle().contains("Crafter v2")) {
			if (event.getCurrentItem() != null) {
				ScrollableInventory si = plugin.playerInTable.get(event.getWhoClicked().getUniqueId()); 
				// The shown contents are saved into the current page before scrolling and the new
				// page is loaded after, so edits on a page survive moving away and back.
				si.pages.set(si.getCurrentPage(), si.getInventory().getContents());
				event.setCancelled(true);
				// With rows of nine, slots 18 and 26 are the left and right edges of the middle
				// row, where setupGUI puts the scroll items.
				if (event.getSlot() == 18) {
					si.scrollInventory("left");
				} else if (event.getSlot() == 26) {
					si.scrollInventory("right");
				}
				si.getInventory().setContents(si.pages.get(si.getCurrentPage()));
				// Stacks with item meta, such as the named filler and scroll items, stop here and
				// are never crafted.
				if (event.getCurrentItem().hasItemMeta()) {
					return;
				}
				Recipe r = null;
				Player p = (Player) event.getWhoClicked();
				Iterator<Recipe> it = Bukkit.getRecipesFor(event.getCurrentItem()).iterator();
				while (it.hasNext()) {
					r = it.next();
					// Each recipe whose result matches and whose ingredients the player holds
					// gives one copy and takes its ingredients. The loop goes on after a match,
					// and canCraft rechecks against the reduced inventory.
					if (event.getCurrentItem().isSimilar(r.getResult()) && si.canCraft(r)) {
						Map<ItemStack, Integer> stackIntegerMap = si.getItemsFromRecipe(r);
						Iterator<ItemStack> it2 = stackIntegerMap.keySet().iterator();
						p.getInventory().addItem(event.getCurrentItem());
						while (it2.hasNext()) {
							ItemStack i = it2.next();
							// Counts come from getItemsFromRecipe, so Main's table recipe removes
							// 8 diamond blocks and 1 nether star.
							p.getInventory().removeItem(new ItemStack(i.getType(), stackIntegerMap.get(i), i.getDurability()));
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getPlayer().hasPermission("improvedcrafting.use")) {
			// Cancelling keeps the vanilla crafting grid from opening; the ScrollableInventory
			// constructor opens its own GUI.
			if (plugin.blocks.contains(event.getClickedBlock().getLocation())) {
				ScrollableInventory scrollableInventory = new ScrollableInventory(event.getPlayer());
				// A newer session replaces any earlier one for the same player.
				plugin.playerInTable.put(event.getPlayer().getUniqueId(), scrollableInventory);
				event.setCancelled(true);
				
			}
		}
	}
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (plugin.playerInTable.containsKey(event.getPlayer().getUniqueId())) {
			plugin.playerInTable.remove(event.getPlayer().getUniqueId());
		}
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (plugin.playerInTable.containsKey(event.getPlayer().getUniqueId())) {
			plugin.playerInTable.remove(event.getPlayer().getUniqueId());
		}
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		if (plugin.blocks.contains(block.getLocation()) && block.getType() == Material.WORKBENCH) {
			if (event.getPlayer().hasPermission("improvedcrafting.break")) {
				ItemStack crafter = new ItemStack(Material.WORKBENCH);
				ItemMeta craftermeta = crafter.getItemMeta();
				craftermeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Crafting Table II");
				crafter.setItemMeta(craftermeta);
				// The block is cleared before the named item is dropped, so the drop carries the
				// name that onBlockPlace checks.
				event.getBlock().setType(Material.AIR);
				block.getWorld().dropItemNaturally(block.getLocation(), crafter);
				plugin.blocks.remove(block.getLocation());
			} else {
				event.getPlayer().sendMessage(ChatColor.RED + "You do not have permission to break Crafting Table II blocks!");
				event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		// The name must match exactly, color code included: the same string used for the dropped
		// item and Main's recipe.
		if (event.getItemInHand().hasItemMeta() && (ChatColor.LIGHT_PURPLE + "Crafting Table II").equals(event.getItemInHand().getItemMeta().getDisplayName())) {
			if (event.getPlayer().hasPermission("improvedcrafting.place")) {
				plugin.blocks.add(event.getBlockPlaced().getLocation());
				event.getBlockPlaced().getWorld().playEffect(event.getBlockPlaced().getLocation().add(new Vector(0, 1, 0)), Effect.SMOKE, 15);
			} else {
				event.getPlayer().sendMessage(ChatColor.RED + "You do not have permission to place Crafting Table II blocks!");
				event.setCancelled(true);
			}
		}
	}
}
