// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) {
		this.map = map == null ? new LinkedHashMap<>() : map;
	}

	public String saveToString() {
		return new Yaml().dump(this.map);
	}

	private Object get(String path) {
		Object value = this.map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = this.map;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.compute(keys[keys.length - 1], (key, old) -> value);
	}

	public String getString(String path) {
		return Objects.toString(this.get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(this.get(path));
	}

	public double getDouble(String path) {
		Object value = this.get(path);
		// Numeric strings give 0 here, whereas Bukkit parses them.
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path) {
		return (int) this.getDouble(path);
	}

	public List<String> getStringList(String path) {
		Object value = this.get(path);
		// Elements are not converted here, whereas Bukkit turns numbers and booleans in the list
		// into strings.
		return value instanceof List ? new ArrayList<>((List<String>) value) : new ArrayList<>();
	}
}
