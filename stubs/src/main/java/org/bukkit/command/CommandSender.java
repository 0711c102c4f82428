// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
