/*
 * Builds the three-row warp menu: a frame of glass panes around three rows of seven warp icons,
 * taken from the sorted warp list. intialize must run first, because it sets inv_name, the title
 * openWarps gives each new inventory and the one the click listener compares against to recognise
 * this menu.
 */
package org.dalnetra.SupperTeleport.GUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.dalnetra.SupperTeleport.Files.Warps_file;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class Warps_gui
{
	public static Inventory inv;
	public static String inv_name;
	public static int inv_rows = 3;
	/**
	 * 27 slots, three rows of nine.
	 */
	public static int inv_size = inv_rows * 9;

	public static void intialize()
	{
		//-----------------------------------------------------------------------------------------------------	Menu
		inv_name = Utils.chat("&2&lTeleport");
		inv = Bukkit.createInventory(null, inv_size);
	}

	public static Inventory openWarps(Player p)
	{
		// Reloads the list so warps changed in the file since the last call show up.
		Warps_file.LoadList();
		Inventory toReturn = Bukkit.createInventory(null, inv_size, inv_name);

		// Slots 0, 8, 9, 17, 18 and 26, the ends of each row, get the "&aWarps" pane; every other
		// slot gets a blank pane that a warp icon may replace below.
		ItemStack fill = Utils.createItem(Material.STAINED_GLASS_PANE, 1, 5, "&aWarps");
		ItemStack fill2 = Utils.createItem(Material.STAINED_GLASS_PANE, 1, 7, " ");
		toReturn.setItem(0, fill);
		toReturn.setItem(1, fill2);
		toReturn.setItem(2, fill2);
		toReturn.setItem(3, fill2);
		toReturn.setItem(4, fill2);
		toReturn.setItem(5, fill2);
		toReturn.setItem(6, fill2);
		toReturn.setItem(7, fill2);
		toReturn.setItem(8, fill);
		toReturn.setItem(9, fill);
		toReturn.setItem(10, fill2);
		toReturn.setItem(11, fill2);
		toReturn.setItem(12, fill2);
		toReturn.setItem(13, fill2);
		toReturn.setItem(14, fill2);
		toReturn.setItem(15, fill2);
		toReturn.setItem(16, fill2);
		toReturn.setItem(17, fill);
		toReturn.setItem(18, fill);
		toReturn.setItem(19, fill2);
		toReturn.setItem(20, fill2);
		toReturn.setItem(21, fill2);
		toReturn.setItem(22, fill2);
		toReturn.setItem(23, fill2);
		toReturn.setItem(24, fill2);
		toReturn.setItem(25, fill2);
		toReturn.setItem(26, fill);

		int count = 0;
		ItemStack[] warp = new ItemStack[Warps_file.warpList.size()];
		for (String s : Warps_file.warpList)
		{
			warp[count] = Warps_file.getIcon_Warp(s);
			count ++;
		}
		// Warps beyond index 20 match no branch and do not appear in the menu.
		for (int i = 0; i < count; i ++)
		{
			// Warps 0-6 go in slots 1 to 7, 7-13 in slots 10 to 16 and 14-20 in slots 19 to 25.
			if (i < 7) Utils.load(toReturn, 1 + i, warp[i]);
			else if (i < 14) Utils.load(toReturn, 3 + i, warp[i]);
			else if (i < 21) Utils.load(toReturn, 5 + i, warp[i]);
		}

		return toReturn;
	}
}
