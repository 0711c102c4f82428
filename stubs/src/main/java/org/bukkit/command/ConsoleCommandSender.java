// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

/** The console: it has every permission and prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
	}
}
