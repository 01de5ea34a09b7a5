// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();
	protected final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public boolean isOp() {
		return this.op;
	}

	/**
	 * Every permission equals op status here, whereas Bukkit checks each permission's own default.
	 */
	public boolean hasPermission(String permission) {
		return this.op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + this.name + "] " + message);
		this.messages.add(message);
	}
}
