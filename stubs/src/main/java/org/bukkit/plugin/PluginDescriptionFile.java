// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }

	public String getName() { return String.valueOf(yaml.get("name")); }

	public String getMain() { return String.valueOf(yaml.get("main")); }

	public String getVersion() { return String.valueOf(yaml.get("version")); }

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map ? ((Map<String, Object>) commands).keySet() : Collections.emptySet();
	}
}
