// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (FileReader in = new FileReader(file)) {
			values = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	/**
	 * Keys are read flat, so a dotted path is not split into sections as in Bukkit.
	 */
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, new ArrayList<String>()); }
	public void set(String path, Object value) { values.put(path, value); }
	public void save(File file) {
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
