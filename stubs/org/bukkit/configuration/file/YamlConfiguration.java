/*
 * Items loaded here keep only their type; Bukkit's item deserialization also restores amount and
 * meta.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's YAML configuration, read and written as UTF-8 through SnakeYAML.
 * Items in the form a server writes them are turned into ItemStacks once, when the file loads.
 */
public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object loaded = new Yaml().load(in);
				if (loaded instanceof Map)
					config.root = (Map<String, Object>) items(loaded);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		return config;
	}

	private static Object items(Object value) {
		if (!(value instanceof Map))
			return value;
		Map<String, Object> map = (Map<String, Object>) value;
		if ("org.bukkit.inventory.ItemStack".equals(map.get("==")))
			return new ItemStack(Material.valueOf((String) map.get("type")));
		map.replaceAll((key, child) -> items(child));
		return map;
	}

	/** A dotted path, such as Item.slot, steps into nested sections. */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	public void save(File file) throws IOException {
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml().dump(root, out);
		}
	}
}
