/*
 * Cancels a pending delayed teleport when the player moves, telling them with the
 * Messages.on_cancel text, and gives each joining player a not-pending entry.
 */
package org.dalnetra.SupperTeleport.Listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class CancelTeleport_listener implements Listener
{

	/**
	 * True while a teleport is pending. The scheduled task teleports only if it is still
	 * true.
	 */
	public static Map<UUID, Boolean> canTp = new HashMap<>();

	private Main plugin;
	public CancelTeleport_listener(Main plugin)
	{
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event)
	{
		UUID uuid = event.getPlayer().getUniqueId();
		// Players with no entry are skipped; the message goes out only on the move that switches
		// the flag from true to false.
		if (canTp.get(uuid) !=null && canTp.get(uuid) == true)
		{
			canTp.put(uuid, false);
			event.getPlayer().sendMessage(Utils.chat(Main.config.getString("Messages.on_cancel")));
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		UUID uuid = event.getPlayer().getUniqueId();
		canTp.put(uuid, false);
	}
}
