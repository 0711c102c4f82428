/*
 * Handles the /home command, with "set" saving the player's current location through Homes_file
 * and "go" teleporting the player back to it after a delay. For "go", the handler sets the
 * player's entry in CancelTeleport_listener.canTp to true, announces the wait, and schedules a
 * synchronous task. When the task fires it teleports only if that entry is still true, then resets
 * it to false. All replies are read from the shared config under "Messages.<key>". Every path of
 * onCommand returns false.
 */
package org.dalnetra.SupperTeleport.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.dalnetra.SupperTeleport.Files.Homes_file;
import org.dalnetra.SupperTeleport.Listeners.CancelTeleport_listener;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class Home_command implements CommandExecutor, TabCompleter {

	private Main plugin;

	/**
	 * The constructor registers this object as both executor and tab completer for "home", so
	 * creating one instance wires up the whole command.
	 */
	public Home_command(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("home").setExecutor(this);
		plugin.getCommand("home").setTabCompleter(this);

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player == false) {
			message(sender, "only_player");
		} else {
			Player p = (Player) sender;
			// Only exactly one argument is accepted; "/home" alone or "/home go x" falls through
			// to the syntax hint.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("set")) {
					if (p.hasPermission("teleport.home.set")) {
						Homes_file.saveHome(p);
						message(p, "home_setted");
					} else {
						message(p, "no_permission");
					}
				} // set

				else if (args[0].equalsIgnoreCase("go")) {
					if (p.hasPermission("teleport.home.go")) {
						// A home counts as existing only when its World key under "Homes.<player
						// name>" is set, so homes are keyed by name rather than UUID.
						if (Homes_file.homeConfig.getString("Homes." + p.getName() + ".World") == null) {
							message(p, "home_not_exist");
							return false;
						}
						// Anything that sets this entry to false before the task runs cancels the
						// teleport.
						CancelTeleport_listener.canTp.put(p.getUniqueId(), true);
						int delay = Main.config.getInt("Teleport_delay");
						String message = Main.config.getString("Messages.on_delay").replace("<t>", ""+delay);
						p.sendMessage(Utils.chat(message));
						// The delay is in seconds and is converted to ticks at 20 per second, so
						// Teleport_delay 3 gives 60 ticks.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								if (CancelTeleport_listener.canTp.get(p.getUniqueId()) == true) {
									Location loc = Homes_file.getHome(p);
									p.teleport(loc);
									message(p, "home_gone");
									// Reset after a successful jump so the flag does not stay true
									// for the next request.
									CancelTeleport_listener.canTp.put(p.getUniqueId(), false);
								}
							}
						}, delay * 20L);
					} else {
						message(p, "no_permission");
					}
				} // teleport
			} else {
				wrongSyntax(p);
			}
		}

		return false;
	}

	/**
	 * The key is appended to "Messages.", so "no_permission" reads Messages.no_permission, and the
	 * text goes through Utils.chat before sending.
	 */
	public static void message(CommandSender p, String type) {
		String message = Main.config.getString("Messages." + type);
		p.sendMessage(Utils.chat(message));
	}

	public static void wrongSyntax(CommandSender p) {
		p.sendMessage(Utils.chat("&3/home [set/go]"));
	}

	public static boolean isSafe(Location loc) {
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the first argument gets suggestions; returning null leaves later arguments to
		// Bukkit's default completion.
		if (args.length == 1) {
			List<String> arguments = new ArrayList<>();
			arguments.add("set");
			arguments.add("go");
			return arguments;
		}
		return null;
	}

}
