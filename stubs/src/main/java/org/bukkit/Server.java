// Stand-in for a CraftBukkit server.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/**
	 * Holds a single world named world, whatever the plug-in asks for.
	 */
	final World world = new World("world");
	final List<Recipe> recipes = new ArrayList<Recipe>();
	private final File plugins;
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getLogger("Server");

	public Server(File root) {
		plugins = new File(root, "plugins");
		// Each new Server replaces the static one, while Bukkit's setServer refuses a second
		// server.
		Bukkit.server = this;
	}
	public PluginManager getPluginManager() { return pluginManager; }
	public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
	public Logger getLogger() { return logger; }
	public File getUpdateFolderFile() { return new File(plugins, "update"); }
	// Loads a plug-in jar or folder through its plugin.yml
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).newInstance();
		plugin.init(this, file, new File(plugins, yml.get("name")));
		return plugin;
	}
	// Runs plugins/*.jar until "stop" or the end of input
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
		server.plugins.mkdirs();
		for (File jar : server.plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
			enabled.add(server.load(jar));
			enabled.get(enabled.size() - 1).onEnable();
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine() && !in.nextLine().trim().equals("stop")) {
		}
		for (JavaPlugin plugin : enabled) {
			plugin.onDisable();
		}
	}
}
