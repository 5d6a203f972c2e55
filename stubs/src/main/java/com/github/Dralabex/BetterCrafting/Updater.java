// Stand-in: a small working replacement for the BukkitDev Updater.
package com.github.Dralabex.BetterCrafting;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.*;
import org.yaml.snakeyaml.Yaml;

public class Updater {
	public enum UpdateType { DEFAULT }

	// Downloads the newest file unless it has plugin.yml's version
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String api = System.getProperty("updater.url", "https://api.curseforge.com/servermods");
		// Checks on the calling thread, while the real Updater does its check on a background
		// thread.
		try {
			JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(new URL(api + "/files?projectIds=" + id).openStream()));
			JSONObject newest = (JSONObject) files.get(files.size() - 1);
			Map<?, ?> yml = new Yaml().load(plugin.getClass().getResourceAsStream("/plugin.yml"));
			if (((String) newest.get("name")).endsWith(" v" + yml.get("version"))) {
				plugin.getLogger().info("Up to date: " + newest.get("name"));
				return;
			}
			File update = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
			update.getParentFile().mkdirs();
			Files.copy(new URL((String) newest.get("downloadUrl")).openStream(), update.toPath(), StandardCopyOption.REPLACE_EXISTING);
			plugin.getLogger().info("Downloaded " + newest.get("name") + " to " + update);
		} catch (Exception e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
		}
	}
}
