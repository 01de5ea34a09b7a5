// Stand-in for a Bukkit server and plugin manager: runs plugin.yml's main on input lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server current;
	public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	public final Map<String, Player> players = new TreeMap<>();
	public final Map<String, List<String>> signs = new TreeMap<>();
	public final CommandSender console = new CommandSender("CONSOLE", true);
	final World world = () -> "world";
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server() throws Exception {
		current = this;
		this.plugin = (JavaPlugin) Class.forName((String) this.description.get("main")).newInstance();
		this.plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.play(in.nextLine());
		}
		server.plugin.onDisable();
	}

	/**
	 * Returns the server itself, whereas Bukkit's getPluginManager gives a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listeners.add(listener);
	}

	void callEvent(Object event) throws Exception {
		for (Listener listener : this.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// There are no priorities or cancellation: handlers for the exact event class run
				// in reflection order, whereas Bukkit orders them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public void play(String line) {
		String[] words = line.split(" ");
		Player player = this.players.get(words[0]);
		try {
			if (words[1].startsWith("/")) {
				String label = words[1].substring(1);
				// The return value is ignored, whereas Bukkit sends the command's usage message on
				// false.
				this.plugin.onCommand(player == null ? this.console : player, () -> label, label,
						Arrays.copyOfRange(words, 2, words.length));
			} else if (words[1].equals("joins")) {
				this.players.put(words[0], new Player(words[0], words.length > 5, new Location(this.world,
						Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0)));
				this.callEvent(new PlayerJoinEvent());
			} else if (words[1].equals("signs")) {
				List<String> lines = Arrays.asList(words[5], words[6], "", "");
				this.callEvent(new SignChangeEvent(player, lines));
				this.signs.put(words[2] + " " + words[3] + " " + words[4], lines);
			} else {
				List<String> lines = this.signs.get(words[2] + " " + words[3] + " " + words[4]);
				this.callEvent(new PlayerInteractEvent(player, lines == null ? null : new Block(lines)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
