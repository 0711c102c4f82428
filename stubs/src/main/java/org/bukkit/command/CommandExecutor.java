// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
