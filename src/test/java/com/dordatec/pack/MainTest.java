/*
 * Runs the plugin inside the stub Server from scripted input lines and checks the chat text, sign
 * lines, player positions and saved config that come out. Every test goes through play, which
 * clears the saved config, sets the version the update check reads and starts a fresh Server. It
 * then joins alice as op at 10 64 -3 and bob as a plain player at 0 64 0 before running the test's
 * own lines. The Server constructor sets Server.current, so assertions afterwards read the most
 * recent server.
 */
package com.dordatec.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private Server server;

	private String play(String version, String... lines) throws Exception {
		// Deleting the config first keeps locations created by one test out of the next; only
		// alice's messages are returned, and bob's are read through said.
		Files.deleteIfExists(Paths.get("plugins/DordaTec/config.yml"));
		Files.write(Paths.get("target/version"), version.getBytes());
		// The update URL points at the version file just written, so each test chooses which
		// version the plugin sees.
		System.setProperty("dordatec.update", "file:target/version?");
		this.server = new Server();
		this.server.play("alice joins 10 64 -3 op");
		this.server.play("bob joins 0 64 0");
		for (String line : lines) {
			this.server.play(line);
		}
		return this.said("alice");
	}

	private String said(String name) {
		// List.toString joins the messages as [a, b], and stripping the § codes lets the
		// assertions compare plain text.
		return ChatColor.stripColor(this.server.players.get(name).messages.toString());
	}

	@Test
	public void createListRemove() throws Exception {
		assertEquals("[Do '/st help' for more info!, You created: 'Home', 'Home' already created!, Locations available;, - Home, "
				+ "'Home' has been removed!, 'Home' can't be found!, Locations available;]",
				this.play("0.75", "alice /st remove", "alice /st create Home", "alice /st create Home", "alice /st list",
						"alice /st remove Home", "alice /st remove Home", "alice /st list"));
	}

	@Test
	public void signPlacement() throws Exception {
		assertEquals("[You created: 'Home', 'Home' sign created!, 'Nowhere' name don't exist!]",
				this.play("0.75", "alice /st create Home", "alice signs 1 64 1 [teleport] Home",
						"alice signs 2 64 2 [Teleport] Nowhere", "bob signs 3 64 3 [teleport] Home"));
		// This checks the raw sign text: a name that exists turns aqua (§b), an unknown one turns
		// red (§c), and bob's sign, placed without op, stays as typed.
		assertEquals("{1 64 1=[§4[Teleport], §bHome, , ], 2 64 2=[§4[Teleport], §cNowhere, , ], 3 64 3=[[teleport], Home, , ]}",
				this.server.signs.toString());
	}

	@Test
	public void signUse() throws Exception {
		this.play("0.75", "alice /st create Home", "alice signs 1 64 1 [teleport] Home", "bob clicks 1 64 1",
				"alice /st disable Home", "bob clicks 1 64 1", "alice /st enable Home", "bob clicks 1 64 1");
		assertEquals("[You teleported to 'Home', This location has been disabled!, You teleported to 'Home']",
				this.said("bob"));
		// Home was created where alice stood, so bob lands at 10 64 -3.
		assertEquals("10.0 64.0 -3.0", this.server.players.get("bob").getLocation().toString());
	}

	@Test
	public void help() throws Exception {
		assertTrue(this.play("0.75", "alice /st", "alice /st help")
				.startsWith("[Do '/st help' for more info!, -"));
	}

	@Test
	public void updateCheck() throws Exception {
		assertEquals("[[DordaTec] There is a new update!, [DordaTec] There is a new update!][]",
				this.play("0.80") + this.said("bob"));
		System.setProperty("dordatec.update", "file:target/missing?");
		// A missing version file makes the check fail, and the console's message is compared with
		// its colour codes kept.
		assertEquals("[§cFailed to check for an update on SpigotMC.org!]", new Server().console.messages.toString());
	}

	@Test
	public void reload() throws Exception {
		this.play("0.75", "bob /st reload", "alice /st reload", "alice /st create Work",
				"alice signs 1 64 1 [teleport] Work", "bob clicks 1 64 1");
		assertEquals("[You don't have the permission!, You teleported to 'Work']", this.said("bob"));
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/DordaTec/config.yml"))).contains("Work"));
		// Editing the file by hand and then reloading must replace the in-memory list with Edit.
		Files.write(Paths.get("plugins/DordaTec/config.yml"), "tpList: [Edit]".getBytes());
		this.server.play("alice /st reload");
		this.server.play("alice /st list");
		assertTrue(this.said("alice").endsWith("- Edit]"));
	}
}
