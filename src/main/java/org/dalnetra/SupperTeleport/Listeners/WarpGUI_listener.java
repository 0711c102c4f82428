/*
 * Handles clicks in the warp menu, recognised by its title: a click on a warp icon starts a
 * delayed teleport to that warp, and any click not outside the window is cancelled so items cannot
 * be taken. The pending flag in CancelTeleport_listener links the two listeners: it is set true
 * here, cleared by a move, and checked by the scheduled task before teleporting.
 */
package org.dalnetra.SupperTeleport.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.dalnetra.SupperTeleport.Files.Warps_file;
import org.dalnetra.SupperTeleport.GUI.Warps_gui;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class WarpGUI_listener implements Listener
{
	private Main plugin;
	public WarpGUI_listener(Main plugin)
	{
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onClick(InventoryClickEvent event)
	{
		String title = "";
		// The title comes from the inventory up to 1.13, which still has Inventory.getTitle, and
		// from the view on 1.14 and every newer version.
		if (!Main.mc_ver.matches("1\\.([89]\\D|1[0-3])")) title = event.getView().getTitle();
		else title = event.getInventory().getTitle();
		Player p = (Player) event.getWhoClicked();
		if (title.equals(Warps_gui.inv_name))
		{
			if (event.getSlotType() != InventoryType.SlotType.OUTSIDE)
			{
				String itemClicked_name = "";
				ItemStack itemClicked = event.getCurrentItem();
				if (itemClicked != null && itemClicked.getItemMeta() != null)
				{
					if (itemClicked.getItemMeta().hasDisplayName())
					{
						itemClicked_name = itemClicked.getItemMeta().getDisplayName();
						for (String s : Warps_file.warpList)
						{
							// The clicked item's display name is compared with each warp's Name
							// after Utils.chat, so if two warps share a Name the first in sorted
							// order is used.
							String check_name = Utils.chat(Warps_file.warpConfig.getString("Warps." + s + ".Name"));
							if (itemClicked_name.equals(check_name))
							{
								CancelTeleport_listener.canTp.put(p.getUniqueId(), true);

								// Teleport_delay is in seconds and becomes server ticks at 20 per
								// second, e.g. 3 gives 60 ticks.
								int delay = Main.config.getInt("Teleport_delay");

								String message = Main.config.getString("Messages.on_delay").replace("<t>", delay+"");
								p.sendMessage(Utils.chat(message));

								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
								{
									public void run()
									{
										// A move during the wait has set the flag false, so the
										// teleport is skipped.
										if(CancelTeleport_listener.canTp.get(p.getUniqueId()) == true)//if you didnt move after (delay), allow to teleport
										{
											Location loc = Warps_file.getLoc_Warp(s);
											p.teleport(loc);
											message(p, "warp_gone", s);
											CancelTeleport_listener.canTp.put(p.getUniqueId(), false);
										}
									}
								}, delay * 20L);
								break;
							}
						}
					}
				}
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Sends the Messages.<type> text with <w> replaced by the warp key.
	 */
	public static void message(CommandSender p, String type, String wReplace)
	{
		String message = Main.config.getString("Messages." + type).replace("<w>", wReplace);
		p.sendMessage(Utils.chat(message));
	}
}
