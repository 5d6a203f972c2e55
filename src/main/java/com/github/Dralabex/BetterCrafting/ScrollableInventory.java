/*
 * Builds a per-player 45-slot crafting GUI and keeps ten pages of contents as ItemStack arrays,
 * shown one at a time in a single inventory. The constructor lays out filler and scroll items and
 * copies that layout into every page. It then fills the pages with the results of server recipes
 * the player's inventory can cover and opens page 0. EventListener saves the shown contents back
 * into pages, calls scrollInventory on the scroll slots, and uses canCraft and getItemsFromRecipe
 * to craft a clicked result. setupGUI runs before the pages are copied so each page starts with
 * the same layout.
 */
package com.github.Dralabex.BetterCrafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class ScrollableInventory implements Listener {
    private Inventory inventory;
    private ItemStack filler = new ItemStack(Material.ENDER_PORTAL, 1);
    private ItemStack scrollItem = new ItemStack(Material.THIN_GLASS, 1);
    /**
     * One contents array per page, indexed by currentPage.
     */
    List<ItemStack[]> pages = new ArrayList<ItemStack[]>();
    private int currentPage;
    private Player player;
    private Inventory invForClear;
    private List<ItemStack> canCraft = new ArrayList<ItemStack>();

    public ScrollableInventory(Player player) {
        this.player = player;
        inventory = Bukkit.createInventory(player, 45, "Crafter v2");
        invForClear = Bukkit.createInventory(player, 45, "Crafter v2");
        ItemMeta fillerMeta = filler.getItemMeta();
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);
        ItemMeta scrollMeta = scrollItem.getItemMeta();
        scrollMeta.setDisplayName(ChatColor.BLUE + "Scroll");
        scrollItem.setItemMeta(scrollMeta);
        // Taken while still empty, before setupGUI, so clearInventory uses it as a blank template
        // without filler.
        invForClear.setContents(inventory.getContents());
        setupGUI();
        // Ten pages, matching the upper bound of 9 in scrollInventory.
        for (int i = 0; i < 10; i++) {
            String title = ChatColor.RED + "Crafter v2" + ChatColor.DARK_AQUA + " - " + ChatColor.GOLD + "Page: " + ChatColor.BOLD+ (currentPage + 1);
            Bukkit.createInventory(player, 45, title);
            pages.add(inventory.getContents());
        }
        currentPage = 0;
        inventory.setContents(pages.get(currentPage));
        populateInventory();
        // Open the inventory
        openInventory();
    }

    /**
     * Columns 2–6 of each of the five rows stay empty, a 25-slot area for results. Slots 18 and 26
     * get the scroll item, and the other 18 slots get filler.
     */
    public void setupGUI() {
        for (int i = 0; i < 45; i++) {
            if (i != 18 && i != 26 && i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 11 && i != 12 && i != 13 && i != 14 
            		&& i != 15 && i != 20 && i != 21 && i != 22 && i != 23 && i != 24 && i != 29 && i != 30 && i != 31 && i != 32 
            		&& i != 33 && i != 38 && i != 39 && i != 40 && i != 41 && i != 42) {
                inventory.setItem(i, filler);
            }
            if (i == 18 || i == 26) {
                inventory.setItem(i, scrollItem);
            }
        }
    }

    public void openInventory() {
    	// Always loads page 0, whatever currentPage holds.
    	inventory.setContents(pages.get(0));
        player.openInventory(inventory);
    }

    
    public int getCurrentPage() {
        return currentPage;
    }
    public Inventory getInventory() {
    	return inventory;
    }

    /**
     * The page stays within 0–9; any other direction string leaves it unchanged, but the contents
     * are still reloaded.
     */
    public void scrollInventory(String direction) {
        if (direction.equalsIgnoreCase("left")) {
            if (currentPage > 0) {
                currentPage--;
            }
        } else if (direction.equalsIgnoreCase("right")) {
            if (currentPage < 9) {
                currentPage++;
            }
        }
        inventory.setContents(pages.get(currentPage));
    }
    public void clearInventory(int pageNumber) {
    	pages.set(pageNumber, invForClear.getContents());
    }
    public void clearInventory() {
    	inventory.clear();
        inventory.setContents(invForClear.getContents());
    }

    public void populateInventory() {
        // Get all recipes you can craft with current inventory
        Iterator<Recipe> it = Bukkit.recipeIterator();
        while (it.hasNext()) {
	        Recipe r = it.next();
	        // Check if you can craft the recipe with current inventory
	        if (canCraft(r)) {
	            // Add result item to canCraft list
	            canCraft.add(r.getResult());
	        }
        }
        // Populate inventory with items you can craft
        int pageNumber = 0;
        int j = 0;
        // j indexes canCraft; when a page is full the loop moves to the next page and j-- retries
        // the same result there. Page 0 has 25 empty slots, so results 0–24 land there and result
        // 25 goes to page 1.
        for (int i = 0; i < 45 && j < canCraft.size(); i++, j++) {
            // Check if the current page is full
            if (!pageIsFull(pageNumber)) {
                // Add item to page inventory
                ItemStack item = canCraft.get(j);
                addItem(pageNumber, item);
            } else {
                i = 0;
                pageNumber++;
                j--;
            }
        }
    }

    /**
     * Each distinct ingredient counts once when the player holds enough, and the method returns
     * true once all are met. An empty ingredient map, as for recipe types other than shaped and
     * shapeless, gives false.
     */
    public boolean canCraft(Recipe r) {
    	Iterator<ItemStack> it = getItemsFromRecipe(r).keySet().iterator();
    	int amount = 0;
    	while (it.hasNext()) {
    		ItemStack i = it.next();
    		// 32767 is the wildcard data value: any variant of the material counts
    		if (i.getDurability() == 32767) {
    			if (player.getInventory().contains(i.getType(), getItemsFromRecipe(r).get(i)))
    				amount++;
    		} else {
    			if (player.getInventory().containsAtLeast(i, getItemsFromRecipe(r).get(i)))
    				amount++;
    		}
    		if (amount == getItemsFromRecipe(r).keySet().size())
    			return true;
    	}
        return false;
    }
    
    /**
     * Maps each ingredient stack to the number of grid cells or list entries using it, one per
     * occurrence whatever the stack's amount. Equal stacks merge through ItemStack's equals and
     * hashCode.
     */
    public Map<ItemStack, Integer> getItemsFromRecipe(Recipe r) {
        Map<ItemStack, Integer> items = new HashMap<>();
        if (r instanceof ShapedRecipe) {
            ShapedRecipe sr = (ShapedRecipe) r;
            Map<Character, ItemStack> ingredientMap = sr.getIngredientMap();
            for (String row : sr.getShape()) {
                for (int i = 0; i < row.length(); i++) {
                    char c = row.charAt(i);
                    ItemStack ingredient = ingredientMap.get(c);
                    // Shape characters with no ingredient are skipped; "xxx","xox","xxx" gives
                    // {diamond block: 8, nether star: 1}.
                    if (ingredient != null) {
                        if (items.containsKey(ingredient)) {
                            items.put(ingredient, items.get(ingredient) + 1);
                        } else {
                            items.put(ingredient, 1);
                        }
                    }
                }
            }
        } else if (r instanceof ShapelessRecipe) {
            ShapelessRecipe sr = (ShapelessRecipe) r;
            for (ItemStack is : sr.getIngredientList()) {
                if (items.containsKey(is))
                	items.put(is, items.get(is) + 1);
                else
                	items.put(is, 1);
            }
        }
        return items;
    }

    /**
     * Fills the first null slot; a page with no null slot stays as it was.
     */
    public void addItem(int pageNumber, ItemStack item) {
        ItemStack[] itemStacks = pages.get(pageNumber);
        for (int i = 0; i < 45; i++) {
            if (itemStacks[i] == null) {
                itemStacks[i] = item;
                break;
            }
        }
        pages.set(pageNumber, itemStacks);
    }
    /**
     * True as soon as any single ingredient is held in its required amount.
     */
    private boolean containsAll(Inventory inv, Recipe r) {
    	Iterator<ItemStack> itemIt = getItemsFromRecipe(r).keySet().iterator();
    	Iterator<Integer> amountIt = getItemsFromRecipe(r).values().iterator();
    	while (itemIt.hasNext() && amountIt.hasNext()) {
    		ItemStack i = itemIt.next();
    		int amount = amountIt.next();
    		if (inv.containsAtLeast(i, amount))
    			return true;
    	}
    	return false;
    }
    /**
     * A page is full when none of its 45 slots is null; the outer loop repeats the same scan.
     */
    private boolean pageIsFull(int pageNumber) {
        for (int i = 0; i < 10; i++) {
            ItemStack[] items = pages.get(pageNumber);
            for (int j = 0; j < 45; j++) {
                if (items[j] == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
