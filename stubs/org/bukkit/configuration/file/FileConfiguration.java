// Stand-in for Bukkit's FileConfiguration: YAML read with SnakeYAML.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	private final Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) { this.map = map; }

	@SuppressWarnings("unchecked")
	private Object get(String path) {
		Object o = map;
		for (String k : path.split("\\."))
			o = o instanceof Map ? ((Map<String, Object>) o).get(k) : null;
		return o;
	}

	@SuppressWarnings("unchecked")
	public FileConfiguration getConfigurationSection(String path) { return new FileConfiguration((Map<String, Object>) get(path)); }
	/**
	 * Ignores deep, unlike Bukkit, which with true also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
	public String getString(String path, String def) { Object o = get(path); return o == null ? def : o.toString(); }
}
