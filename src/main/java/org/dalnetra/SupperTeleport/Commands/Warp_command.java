/*
 * Handles /warp, where "set", "remove" and "go" each take a warp name, and any other argument
 * count opens the warps inventory from Warps_gui. Warp existence is checked against the shared
 * Warps_file.warpList. "go" uses the same delayed-teleport handshake as the other commands: the
 * player's entry in CancelTeleport_listener.canTp is set to true, and a scheduled task teleports
 * only if the entry is still true when it fires, then clears it. Replies come from
 * "Messages.<key>", with <w> replaced by the warp name and <t> by the delay.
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
import org.dalnetra.SupperTeleport.Files.Warps_file;
import org.dalnetra.SupperTeleport.GUI.Warps_gui;
import org.dalnetra.SupperTeleport.Listeners.CancelTeleport_listener;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class Warp_command implements CommandExecutor, TabCompleter {

	private Main plugin;

	public Warp_command(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("warp").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player == false) {
			message(sender, "only_player");
		} else {
			Player p = (Player) sender;
			// Exactly two arguments are needed; "/warp" alone or "/warp go" without a name opens
			// the GUI instead of printing an error.
			if (args.length == 2) {
				if (args[0].equalsIgnoreCase("set")) {
					if (p.hasPermission("teleport.warp.set")) {
						String w_name = args[1];
						// An existing name is overwritten through saveCurrent_Warp, and a new one
						// is added through saveNew_Warp. List.contains compares case-sensitively,
						// while the subcommand itself is matched ignoring case.
						if (Warps_file.warpList.contains(w_name)) {
							Warps_file.saveCurrent_Warp(p, w_name);
						} else {
							Warps_file.saveNew_Warp(p, w_name);
						}

						message(p, "warp_setted", w_name);
					} else {
						message(p, "no_permission");
					}
				} else if (args[0].equalsIgnoreCase("remove")) {
					if (p.hasPermission("teleport.warp.remove")) {
						String w_name = args[1];
						if(Warps_file.warpList.contains(w_name)) {
							Warps_file.removeWarp(w_name);
							message(p, "warp_removed", w_name);
						} else {
							message(p, "warp_not_exist", w_name);
						}
					} else {
						message(p, "no_permission");
					}
				} else if (args[0].equalsIgnoreCase("go")) {
					if (p.hasPermission("teleport.warp.go")) {
						String w_name = args[1];
						if (!Warps_file.warpList.contains(w_name)) {
							message(p, "warp_not_exist", w_name);
							return false;
						}
						// The scheduled task below teleports only if this entry is still true when
						// it runs.
						CancelTeleport_listener.canTp.put(p.getUniqueId(), true);
						message_delay(p);
						// The delay is read from config again here, separately from message_delay,
						// and converted to ticks at 20 per second.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								if (CancelTeleport_listener.canTp.get(p.getUniqueId()) == true) {
									// The warp's location is looked up when the task fires, not
									// when the command is typed.
									Location loc = Warps_file.getLoc_Warp(w_name);
									p.teleport(loc);
									Warp_command.message(p, "warp_gone", w_name);
									CancelTeleport_listener.canTp.put(p.getUniqueId(), false);
								}
							}
						}, Main.config.getInt("Teleport_delay") * 20L);
					} else {
						message(p, "no_permission");
					}
				}
			} else {
				p.openInventory(Warps_gui.openWarps(p));
			}
		}

		return false;
	}

	public static void message(CommandSender p, String type) {
		String message = Main.config.getString("Messages." + type);
		p.sendMessage(Utils.chat(message));
	}

	/**
	 * Fills the <w> placeholder, so "Warp <w> set" sent for warp "spawn" becomes "Warp spawn set".
	 */
	public static void message(CommandSender p, String type, String wReplace) {
		String message = Main.config.getString("Messages." + type).replace("<w>", wReplace);
		p.sendMessage(Utils.chat(message));
	}

	/**
	 * Replaces <t> with Teleport_delay in seconds, so a delay of 5 shows 5.
	 */
	public static void message_delay(CommandSender p) {
		int delay = Main.config.getInt("Teleport_delay");
		String message = Main.config.getString("Messages.on_delay").replace("<t>", ""+delay);
		p.sendMessage(Utils.chat(message));
	}

	public static void wrongSyntax(CommandSender p) {
		p.sendMessage(Utils.chat("&3/warp [go/set/remove]"));
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Reloads warpList from the file on each completion request so that newly saved warps are
		// suggested.
		Warps_file.LoadList();
		if (args.length == 1) {
			List<String> toReturn = new ArrayList<String>();
			toReturn.add("go");
			toReturn.add("set");
			toReturn.add("remove");
			return toReturn;
		} else if(args.length == 2) {
			// For the second argument, existing warp names are suggested after "go" or "remove"
			// (any first word except "set"). For "set", null is returned so Bukkit's default
			// completion applies.
			if(!args[0].equalsIgnoreCase("set")) {
				return Warps_file.warpList;
			}
		}
		return null;
	}

}
