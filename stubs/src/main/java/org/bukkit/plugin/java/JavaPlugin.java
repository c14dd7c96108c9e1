// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * What a server does to load a plug-in from its jar (or classes folder), in a class loader of its
	 * own: reads plugin.yml, creates the main class, and gives it pluginsFolder/name and the commands
	 * that plugin.yml declares.
	 */
	public static JavaPlugin load(Server server, File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.loader = loader;
		plugin.dataFolder = new File(pluginsFolder, description.getName());
		for (String name : description.getCommands()) plugin.commands.put(name.toLowerCase(), new PluginCommand(name));
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	public File getDataFolder() { return dataFolder; }

	/** The command that plugin.yml declares under this name, in any case, or null. */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	public Server getServer() { return server; }

	public PluginDescriptionFile getDescription() { return description; }

	/** A file of the plug-in's own jar, or null. */
	public InputStream getResource(String name) {
		try {
			URL url = loader.findResource(name);
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (!replace && file.exists()) return;
		try (InputStream stream = getResource(name)) {
			dataFolder.mkdirs();
			Files.write(file.toPath(), stream.readAllBytes());
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save " + name, e);
		}
	}
}
