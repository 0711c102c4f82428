/*
 * Implements /wild, which teleports the player to a random column within plus or minus Max_range
 * blocks on X and Z, landing on the highest block there. It uses the same canTp handshake as home
 * and warp, so the jump happens only if the player's flag is still true after Teleport_delay
 * seconds. The cooldown is a list of player names: setCooldown adds a name and schedules its
 * removal after Cooldown seconds, and onCooldown checks the list before a request is accepted.
 */
package org.dalnetra.SupperTeleport.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dalnetra.SupperTeleport.Listeners.CancelTeleport_listener;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class Wild_command implements CommandExecutor {

	private Main plugin;

	/**
	 * Holds player names, not UUIDs. A name stays here until its scheduled removal runs.
	 */
	List<String> PlayerOnCooldown = new ArrayList<>();

	public Boolean onCooldown(Player p) {
		return PlayerOnCooldown.contains(p.getName());
	}

	/**
	 * Here delay is in seconds, so Cooldown 30 becomes 600 ticks before the name is removed.
	 */
	public void setCooldown(Player p, int delay) {
		PlayerOnCooldown.add(p.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				PlayerOnCooldown.remove(p.getName());
			}
		}, delay * 20);
	}

	public Wild_command(Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("wild").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player == false) {
			message(sender, "only_player");
		} else {
			Player p = (Player) sender;
			// Both values are read when the command is typed and captured by the scheduled task.
			int cd = Main.config.getInt("Cooldown");
			int maxRange = Main.config.getInt("Max_range");
			if (p.hasPermission("teleport.wild")) {
				if (!onCooldown(p)) {
					CancelTeleport_listener.canTp.put(p.getUniqueId(), true);
					int delay = Main.config.getInt("Teleport_delay");
					String message = Main.config.getString("Messages.on_delay").replace("<t>", ""+delay);
					p.sendMessage(Utils.chat(message));
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						public void run() {
							if (CancelTeleport_listener.canTp.get(p.getUniqueId()) == true) {
								// The cooldown starts only when the teleport actually happens, so
								// a cancelled wait does not use it up.
								setCooldown(p, cd);
								int max = maxRange;
								int min = -maxRange;
								// With Max_range 1000, min is -1000 and range is 2001.
								// Math.random()*2001 truncates to 0..2000, and adding min gives
								// -1000..1000 inclusive.
								int range = max - min + 1;
								int randomX = (int) (Math.random() * range) + min;
								int randomZ = (int) (Math.random() * range) + min;
								// Y is the highest block in that column of the player's current
								// world, and the location uses whole block coordinates.
								int randomY = p.getWorld().getHighestBlockYAt(randomX, randomZ);
								Location loc = new Location(p.getWorld(), randomX, randomY, randomZ);
								p.teleport(loc);
								message(p, "wild");
								p.sendMessage(Utils.chat("&aX: " + randomX + " - Y: " + randomY + " - Z: " + randomZ));
								CancelTeleport_listener.canTp.put(p.getUniqueId(), false);
							}
						}
					}, delay * 20L);
				} else {
					message(p, "on_cooldown");
				}
			} else {
				message(p, "no_permission");
			}
		}
		return false;
	}

	public static void message(CommandSender p, String type) {
		String message = Main.config.getString("Messages." + type);
		p.sendMessage(Utils.chat(message));
	}

}
