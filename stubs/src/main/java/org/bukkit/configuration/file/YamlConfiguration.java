// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try (FileReader in = new FileReader(file)) {
			Map<String, Object> map = new Yaml().load(in);
			if (map != null) {
				cfg.root = map;
			}
		} catch (IOException e) {
		}
		return cfg;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Casts where Bukkit converts with toString, so a non-string value throws ClassCastException.
	 */
	public String getString(String path) {
		return (String) get(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	/**
	 * SnakeYAML defaults write nested maps inline, as in spawn: {...}, whereas Bukkit writes block
	 * style.
	 */
	public void save(File file) throws IOException {
		try (FileWriter out = new FileWriter(file)) {
			new Yaml().dump(root, out);
		}
	}
}
