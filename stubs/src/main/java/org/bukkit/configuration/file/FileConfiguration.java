// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Nested YAML sections read and written by dotted paths; a missing value falls back to the defaults. */
public class FileConfiguration {
	final Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() { return options; }

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	/**
	 * A nested section comes back here as a raw Map, where Bukkit returns a ConfigurationSection.
	 */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) list.add(String.valueOf(item));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is kept as a key holding null, while Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	/** Writes the YAML, creating the folder; with copyDefaults the defaults' missing keys are written too. */
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) copy(defaults.root, root);
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(dumper).dump(root));
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object mine = to.get(entry.getKey());
			if (entry.getValue() instanceof Map && (mine == null || mine instanceof Map)) {
				if (mine == null) to.put(entry.getKey(), mine = new LinkedHashMap<String, Object>());
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) mine);
			} else if (mine == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
