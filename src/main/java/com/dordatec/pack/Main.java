/*
 * Runs teleport signs on a Bukkit server: named locations live in the plugin config under
 * Teleport.<name>, along with a tpList of names, and are managed with the dordatec/st command.
 * Placing a sign whose first line holds [Teleport] marks the sign and colours its second line by
 * whether that name exists. Right-clicking a marked sign reads the named entry and teleports the
 * player if it is enabled. Every handler shares the Config field, and each command that edits it
 * writes the file at once through onDisable.
 */
package com.dordatec.pack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Cached handle to the plugin configuration; reloadConfig swaps in a new object, so this must
	 * be reassigned afterwards, as the reload command and save do.
	 */
	FileConfiguration Config = this.getConfig();

	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this.updateChecker();
	}

	public void onDisable() {
		// Also called after each config edit in onCommand to write the changes to disk.
		this.saveConfig();
	}

	/**
	 * Compares the first line returned by the update endpoint with the plugin.yml version and
	 * tells online operators when they differ; the base URL comes from the dordatec.update system
	 * property if set, with the resource id appended.
	 */
	public void updateChecker() {
		int resourceId = 52529;
		try {
			URL url = new URL(
					System.getProperty("dordatec.update", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
			URLConnection con = url.openConnection();
			// The connect and read limits are 1250 ms each, so a slow endpoint cannot hold up the
			// enable or join that triggered the check for long.
			int timeout = 1250;
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			String LocalPluginVersion = this.getDescription()
					.getVersion();
			String SpigotPluginVersion = new BufferedReader(
					new InputStreamReader(con.getInputStream())).readLine();
			// Any difference counts as an update, not only a newer version; a remote 0.7 against a
			// local 0.75 notifies just as 0.8 would.
			if (!SpigotPluginVersion.equals(LocalPluginVersion)) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (player.isOp()) {
						player.sendMessage("[DordaTec] There is a new update!");
					}
				}
				return;
			}
		} catch (Exception e) {
			Bukkit.getConsoleSender()
					.sendMessage(ChatColor.RED + "Failed to check for an update on SpigotMC.org!");
			e.printStackTrace();
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Re-checks on each join, so an operator logging in sees the notice.
		this.updateChecker();
	}

	@EventHandler
	public void signPlace(SignChangeEvent e) {
		// Without dordatec.place, the sign keeps exactly what was typed.
		if (!e.getPlayer().hasPermission("dordatec.place")) {
			return;
		}
		String teleportTag = ChatColor.DARK_RED + "[Teleport]";
		String validName = ChatColor.AQUA + e.getLine(1);
		String invalidName = ChatColor.RED + e.getLine(1);
		// Only these two spellings trigger; the dark red tag written in their place is what
		// signInteract requires before it will teleport.
		if (e.getLine(0).contains("[teleport]") || e.getLine(0).contains("[Teleport]")) {
			e.setLine(0, teleportTag);
			if (this.Config.getString("Teleport." + e.getLine(1)) != null) {
				e.getPlayer().sendMessage("'" + e.getLine(1) + "' sign created!");
				e.setLine(1, validName);
			} else {
				e.getPlayer().sendMessage("'" + e.getLine(1) + "' name don't exist!");
				e.setLine(1, invalidName);
			}
		}
	}

	@EventHandler
	public void signInteract(PlayerInteractEvent e) {
		// Only right clicks on a block are handled, so getClickedBlock is non-null below.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block block = e.getClickedBlock();
			if (block.getType() == Material.SIGN || block.getType() == Material.SIGN_POST
					|| block.getType() == Material.WALL_SIGN) {
				Player player = e.getPlayer();
				Sign sign = (Sign) e.getClickedBlock().getState();
				String name = sign.getLine(1);
				if (this.Config.getString("Teleport." + ChatColor.stripColor(name)) != null) {
					boolean enabled = this.getConfig()
							.getBoolean("Teleport." + ChatColor.stripColor(name) + ".Enabled");
					double x = this.getConfig()
							.getDouble("Teleport." + ChatColor.stripColor(name) + ".X");
					double y = this.getConfig()
							.getDouble("Teleport." + ChatColor.stripColor(name) + ".Y");
					double z = this.getConfig()
							.getDouble("Teleport." + ChatColor.stripColor(name) + ".Z");
					float pitch = this.getConfig()
							.getInt("Teleport." + ChatColor.stripColor(name) + ".Pitch");
					float yaw = this.getConfig()
							.getInt("Teleport." + ChatColor.stripColor(name) + ".Yaw");
					String world = this.Config.getString("Teleport." + ChatColor.stripColor(name) + ".World");
					Location location = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
					// Only signs rewritten by signPlace carry the dark red tag, so plain signs
					// whose second line matches a name are ignored.
					if (sign.getLine(0).contains(ChatColor.DARK_RED + "[Teleport]")) {
						if (enabled) {
							player.sendMessage("§aYou teleported to §f'" + name + "§f'");
							player.teleport(location);
						} else {
							player.sendMessage("§cThis location has been disabled!");
						}
					}
				}
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("dordatec") || cmd.getName().equalsIgnoreCase("st")) {
			// A bare subcommand that needs a name only gets the help hint, which guarantees
			// args[1] exists in the create, remove, enable and disable branches; '/st create'
			// hints, while '/st create home' creates home.
			if (args.length == 0 || args.length == 1 && args[0].matches("(?i)create|remove|enable|disable")) {
				sender.sendMessage("§6Do §f'§a/st help§f' §6for more info!");
			} else {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("dordatec.reload")) {
						this.reloadConfig();
						// reloadConfig replaces the configuration object, so the cached field is
						// refreshed.
						this.Config = this.getConfig();
						sender.sendMessage("§aDordaTec reloaded!");
					} else {
						sender.sendMessage("§cYou don't have the permission!");
					}
				} else {
					// Does nothing for console senders or for players lacking dordatec.create.
					if (args[0].equalsIgnoreCase("create") && sender instanceof Player && sender.hasPermission("dordatec.create")) {
						String name = args[1];
						Player player = (Player) sender;
						double x = player.getLocation().getX();
						double y = player.getLocation().getY();
						double z = player.getLocation().getZ();
						Location location = player.getLocation();
						String world = location.getWorld().getName();
						// Refuses to overwrite an existing name; otherwise it writes all seven
						// fields and appends the name to tpList, which feeds /st list.
						if (this.Config.getString("Teleport." + name) == null) {
							this.Config.set("Teleport." + name + ".Enabled", true);
							this.Config.set("Teleport." + name + ".World", world);
							this.Config.set("Teleport." + name + ".X", x);
							this.Config.set("Teleport." + name + ".Y", y);
							this.Config.set("Teleport." + name + ".Z", z);
							this.Config.set("Teleport." + name + ".Pitch", location.getPitch());
							this.Config.set("Teleport." + name + ".Yaw", location.getYaw());
							List<String> list = this.Config.getStringList("tpList");
							list.add(name);
							this.Config.set("tpList", list);
							sender.sendMessage("§aYou created: §f'" + name + "§f'");
							this.onDisable();
						} else {
							sender.sendMessage("§f'" + name + "§f' §calready created!");
						}
					}
					// Not chained to the create check, so 'create' also runs through this chain
					// without matching any branch.
					if (args[0].equalsIgnoreCase("remove")) {
						String name = args[1];
						if (sender.hasPermission("dordatec.remove")) {
							if (this.Config.getString("Teleport." + name) != null) {
								// Setting the section to null deletes all of its fields at once.
								this.Config.set("Teleport." + name, null);
								sender.sendMessage("§f'" + name + "§f' §ahas been removed!");
								// tpList is a plain string list, so the name is removed from the list itself
								List<String> list = this.Config.getStringList("tpList");
								list.remove(name);
								this.Config.set("tpList", list);
								this.onDisable();
							} else {
								sender.sendMessage("§f'" + name + "§f' §ccan't be found!");
							}
						}
					} else if (args[0].equalsIgnoreCase("help")) {
						sender.sendMessage(
								"§4------------------------ §b§lDordaTec §aV0.75 §4-----------------------");
						sender.sendMessage("§b/st help §c- §aShow this list.");
						sender.sendMessage("§b/st create {name} §c- §aCreate the location w/ name.");
						sender.sendMessage("§b/st remove {name} §c- §aRemove the location w/ name.");
						sender.sendMessage("§b/st list §c- §aShows all location");
						sender.sendMessage("§b/st enable §c- §aEnable a location");
						sender.sendMessage("§b/st disable §c- §aDisable a location");
						sender.sendMessage(
								"§4------------------------------------------------------------------");
					} else if (args[0].equalsIgnoreCase("list")) {
						if (sender.hasPermission("dordatec.list")) {
							List<String> list = this.Config.getStringList("tpList");
							sender.sendMessage("§aLocations available;");
							for (String name : list) {
								sender.sendMessage("- " + name);
							}
							return false;
						}
					} else {
						if (args[0].equalsIgnoreCase("enable")) {
							String name = args[1];
							if (sender.hasPermission("dordatec.enable")) {
								// Unlike create, there is no existence check here; the flag is
								// written for whatever name is given.
								this.Config.set("Teleport." + name + ".Enabled", true);
								sender.sendMessage(name + " is now enabled!");
								this.onDisable();
							}
						}
						if (args[0].equalsIgnoreCase("disable")) {
							String name = args[1];
							if (sender.hasPermission("dordatec.enable")) {
								this.Config.set("Teleport." + name + ".Enabled", false);
								sender.sendMessage(name + " is now disabled!");
								this.onDisable();
							}
						}
					}
				}
			}
		}
		// Returning false makes Bukkit also send the command's registered usage text, on every
		// path including successful ones.
		return false;
	}

	/**
	 * Writes the config, reads it back from disk and repoints the cached field at the fresh
	 * object.
	 */
	public void save() {
		this.saveConfig();
		this.reloadConfig();
		this.Config = this.getConfig();
	}
}
