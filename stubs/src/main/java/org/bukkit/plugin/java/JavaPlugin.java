// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File file, config;
	private FileConfiguration configuration;

	public final void init(Server server, File file, File dataFolder) {
		this.server = server;
		this.file = file;
		config = new File(dataFolder, "config.yml");
	}
	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	protected File getFile() { return file; }
	/**
	 * Messages get no plugin-name prefix as Bukkit adds.
	 */
	public Logger getLogger() { return Logger.getLogger(config.getParentFile().getName()); }
	public void saveDefaultConfig() {
		if (!config.exists()) {
			config.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	public FileConfiguration getConfig() {
		if (configuration == null) {
			// A missing config file throws here, while Bukkit gives an empty one.
			configuration = new FileConfiguration(config);
		}
		return configuration;
	}
	public void saveConfig() { getConfig().save(config); }
}
