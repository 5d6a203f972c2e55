package com.github.Dralabex.BetterCrafting;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class ImprovedCraftingTest {
	static List<String> log = new ArrayList<String>();
	static {
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}
	@Rule
	public TemporaryFolder root = new TemporaryFolder();
	ByteArrayOutputStream messages = new ByteArrayOutputStream();
	Main plugin;
	Block table;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(messages, true));
		log.clear();
		enable();
	}
	void enable() throws Exception {
		plugin = (Main) new Server(root.getRoot()).load(new File("target/classes"));
		plugin.onEnable();
		table = Bukkit.getWorld("world").getBlockAt(1, 64, 2);
		table.setType(WORKBENCH);
	}
	Path file(String name) { return root.getRoot().toPath().resolve("plugins/" + name); }
	<E extends Event> E call(E event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}
	ItemStack crafter() { return Bukkit.recipeIterator().next().getResult(); }
	BlockPlaceEvent place(String... permissions) { return call(new BlockPlaceEvent(table, crafter(), new Player(permissions))); }
	Player open(Material... items) {
		Player player = new Player("improvedcrafting.use");
		Arrays.stream(items).map(ItemStack::new).forEach(player.getInventory()::addItem);
		place("improvedcrafting.place");
		assertTrue(call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, table)).isCancelled());
		return player;
	}
	void recipe(ItemStack result, Material... ingredients) {
		ShapelessRecipe recipe = new ShapelessRecipe(result);
		Arrays.stream(ingredients).forEach(recipe::addIngredient);
		Bukkit.getServer().addRecipe(recipe);
	}
	// Turns the updater on and serves its files API
	HttpServer serve(String newest) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			byte[] body = (uri.equals("/files?projectIds=78094") ? "[{\"name\": \"" + newest + "\", \"downloadUrl\": \"" + base + "/jar\"}]" : uri).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		Files.write(file("ImprovedCrafting/config.yml"), "auto-updater: true".getBytes());
		System.setProperty("updater.url", base);
		return http;
	}

	@Test
	public void enableWritesConfigAddsTheRecipeAndLogs() throws Exception {
		assertTrue(Files.readAllLines(file("ImprovedCrafting/config.yml")).contains("auto-updater: false"));
		assertEquals(WORKBENCH, crafter().getType());
		assertEquals("\u00a7dCrafting Table II", crafter().getItemMeta().getDisplayName());
		assertTrue(log.contains("ImprovedCrafting initialized."));
	}

	@Test
	public void updaterDownloadsANewerRelease() throws Exception {
		HttpServer http = serve("ImprovedCrafting v1.1");
		enable();
		http.stop(0);
		assertEquals("/jar", new String(Files.readAllBytes(file("update/classes"))));
	}

	@Test
	public void updaterUpToDateOrUnreachableLetsEnableGoOn() throws Exception {
		serve("ImprovedCrafting v1.0").stop(0);
		enable();
		HttpServer http = serve("ImprovedCrafting v1.0");
		enable();
		http.stop(0);
		assertTrue(log.get(1).startsWith("Could not check for updates"));
		assertEquals(Arrays.asList("ImprovedCrafting initialized.", "Up to date: ImprovedCrafting v1.0", "ImprovedCrafting initialized."), log.subList(2, 5));
	}

	@Test
	public void placeRemembersTheTableOnlyWithPermission() {
		assertTrue(place().isCancelled());
		ItemStack unnamed = new ItemStack(WORKBENCH);
		unnamed.setItemMeta(unnamed.getItemMeta());
		call(new BlockPlaceEvent(table, unnamed, new Player()));
		assertTrue(plugin.blocks.isEmpty());
		assertTrue(messages.toString().contains("\u00a7cYou do not have permission to place"));
		place("improvedcrafting.place");
		assertEquals(Arrays.asList(table.getLocation()), plugin.blocks);
	}

	@Test
	public void rightClickOpensCrafterListingWhatThePlayerCanPayFor() {
		recipe(new ItemStack(STICK, 4), WOOD);
		recipe(new ItemStack(TORCH, 4), COAL);
		Inventory window = open(WOOD).getOpenInventory();
		assertEquals("Crafter v2", window.getTitle());
		assertEquals(THIN_GLASS, window.getItem(26).getType());
		assertEquals(Arrays.asList(new ItemStack(STICK, 4), null), Arrays.asList(window.getContents()).subList(2, 4));
	}

	@Test
	public void scrollingRightShowsTheResultsBeyondThe25th() {
		for (int amount = 1; amount <= 27; amount++) {
			recipe(new ItemStack(STICK, amount), WOOD);
		}
		Player player = open(WOOD);
		call(new InventoryClickEvent(player, 26));
		assertEquals(new ItemStack(STICK, 26), player.getOpenInventory().getItem(2));
	}

	@Test
	public void nothingOpensWithoutPermissionOnLeftClickOrOnAPlainWorkbench() {
		place("improvedcrafting.place");
		Block plain = table.getWorld().getBlockAt(3, 64, 2);
		plain.setType(WORKBENCH);
		call(new PlayerInteractEvent(new Player(), Action.RIGHT_CLICK_BLOCK, table));
		call(new PlayerInteractEvent(new Player("improvedcrafting.use"), Action.LEFT_CLICK_BLOCK, table));
		call(new PlayerInteractEvent(new Player("improvedcrafting.use"), Action.RIGHT_CLICK_BLOCK, plain));
		assertTrue(plugin.playerInTable.isEmpty());
	}

	@Test
	public void clickOnAResultCraftsItOnceAndEveryClickIsCancelled() {
		recipe(new ItemStack(TORCH, 4), COAL, STICK);
		Player player = open(COAL, STICK);
		assertTrue(call(new InventoryClickEvent(player, 0)).isCancelled());
		assertTrue(call(new InventoryClickEvent(player, 2)).isCancelled());
		call(new InventoryClickEvent(player, 2));
		assertEquals(Arrays.asList(null, null, new ItemStack(TORCH, 4), null), Arrays.asList(player.getInventory().getContents()).subList(0, 4));
	}

	@Test
	public void closingOrQuittingForgetsTheCrafter() {
		call(new InventoryCloseEvent(open()));
		assertTrue(plugin.playerInTable.isEmpty());
		call(new PlayerQuitEvent(open()));
		assertTrue(plugin.playerInTable.isEmpty());
	}

	@Test
	public void breakDropsTheTableOnlyWithPermission() {
		place("improvedcrafting.place");
		assertTrue(call(new BlockBreakEvent(table, new Player())).isCancelled());
		assertTrue(messages.toString().contains("\u00a7cYou do not have permission to break"));
		assertEquals(WORKBENCH, table.getType());
		call(new BlockBreakEvent(table, new Player("improvedcrafting.break")));
		assertEquals(AIR, table.getType());
		assertEquals(Arrays.asList(crafter()), table.getWorld().drops);
		assertTrue(plugin.blocks.isEmpty());
	}

	@Test
	public void disableSavesTheLocationsAndTheNextEnableReadsThem() throws Exception {
		Files.write(file("ImprovedCrafting/config.yml"), "locations - DO NOT EDIT: ['nether,1,2,3']".getBytes());
		enable();
		place("improvedcrafting.place");
		recipe(new ItemStack(STICK, 4), WOOD);
		plugin.onDisable();
		assertEquals(STICK, Bukkit.recipeIterator().next().getResult().getType());
		assertTrue(log.contains("ImprovedCrafting disabled. Locations saved."));
		enable();
		assertEquals(Arrays.asList(table.getLocation()), plugin.blocks);
	}
}
