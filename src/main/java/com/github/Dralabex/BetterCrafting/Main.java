package com.github.Dralabex.BetterCrafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	List<Location> blocks = new ArrayList<Location>();
	Map<UUID, ScrollableInventory> playerInTable = new HashMap<UUID, ScrollableInventory>();
	ItemStack filler = new ItemStack(Material.ENDER_PORTAL, 1);
	ItemStack scrollItem = new ItemStack(Material.THIN_GLASS, 1);
	boolean loadUpdater;
	private int id = 78094;
	public void onEnable() {
		saveDefaultConfig();
		if (getConfig().getBoolean("auto-updater")) {
			new Updater(this, id, getFile(), Updater.UpdateType.DEFAULT, false);
		} else {
			loadUpdater = false;
		}
		loadLocations();
		addCrafterRecipe();
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		getLogger().info("ImprovedCrafting initialized.");
	}
	public void onDisable() {
		saveLocations();
		Iterator<Recipe> it = Bukkit.recipeIterator();
		while (it.hasNext()) {
			ItemStack result = it.next().getResult();
			if (result.hasItemMeta() && (ChatColor.LIGHT_PURPLE + "Crafting Table II").equals(result.getItemMeta().getDisplayName())) {
				it.remove();
			}
		}
		getLogger().info("ImprovedCrafting disabled. Locations saved.");
	}
	
	private void loadLocations() {
		blocks.clear();
		for (String loc : getConfig().getStringList("locations - DO NOT EDIT")) {
			String[] str = loc.split(",");
			World world = Bukkit.getWorld(str[0]);
			double x = Double.valueOf(str[1]);
			double y = Double.valueOf(str[2]);
			double z = Double.valueOf(str[3]);
			Location location = new Location(world, x, y, z);
			if (world != null && !blocks.contains(location)) {
				blocks.add(location);
			}
		}
	}
	
	private void saveLocations() {
		List<String> locations = new ArrayList<String>();
		for (Location loc : blocks) {
			String strLoc = loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ();
			if (!locations.contains(strLoc)) {
				locations.add(strLoc);
			}
		}
		getConfig().set("locations - DO NOT EDIT", locations);
		saveConfig();
	}
	public void addCrafterRecipe() {
		ItemStack crafter = new ItemStack(Material.WORKBENCH);
		ItemMeta craftermeta = crafter.getItemMeta();
		craftermeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Crafting Table II");
		crafter.setItemMeta(craftermeta);
		ShapedRecipe recipe = new ShapedRecipe(crafter).shape("xxx", "xox", "xxx")
				.setIngredient('x', Material.DIAMOND_BLOCK).setIngredient('o', Material.NETHER_STAR);
		getServer().addRecipe(recipe);
		
	}
}
