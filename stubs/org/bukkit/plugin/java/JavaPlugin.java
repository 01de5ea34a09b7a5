// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Path file = Paths.get("plugins", (String) Server.current.description.get("name"), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		return false;
	}

	public Server getServer() {
		return Server.current;
	}

	public PluginDescriptionFile getDescription() {
		return () -> String.valueOf(Server.current.description.get("version"));
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	/**
	 * A missing file gives an empty config with no defaults from the jar, and YAML errors escape
	 * uncaught, whereas Bukkit logs them.
	 */
	public void reloadConfig() {
		try {
			this.config = new FileConfiguration(new Yaml().load(new String(Files.readAllBytes(this.file))));
		} catch (IOException e) {
			this.config = new FileConfiguration(null);
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(this.file.getParent());
			Files.write(this.file, this.getConfig().saveToString().getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
