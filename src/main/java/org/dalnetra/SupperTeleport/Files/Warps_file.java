/*
 * Keeps warps in the configuration under Warps.<name>, each with an icon material, data value,
 * display name, description lines, world and block coordinates. Every method that changes a warp
 * writes the file with save and then calls LoadList, so warpList follows the stored keys in sorted
 * order after each change made here. warpFile and warpConfig must be assigned before any method
 * runs. getLoc_Warp and getIcon_Warp turn a stored entry back into a teleport target and a menu
 * item.
 */
package org.dalnetra.SupperTeleport.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.dalnetra.SupperTeleport.Main;
import org.dalnetra.SupperTeleport.Utils.Utils;

public class Warps_file
{
	public static File warpFile;
	public static FileConfiguration warpConfig;
	public static Set<String> warps;
	public static List<String> warpList = new ArrayList<>();

	public static void save()
	{
		try { warpConfig.save(warpFile); }
		catch (IOException e) { e.printStackTrace(); }
	}

	public static void LoadList()
	{
		// getKeys(false) returns only the direct children of Warps, which are the warp names, not
		// their Icon or X fields.
		warps = warpConfig.getConfigurationSection("Warps").getKeys(false);

		// Cleared first so a reload replaces the list instead of appending duplicates.
		warpList.clear();
		for(String s : warps)
		{
			warpList.add(s);
		}
		// Natural String order is case-sensitive, so "Zoo" sorts before "arena"; this order
		// decides where each warp sits in the menu.
		Collections.sort(warpList);
	}

	/**
	 * Creates a warp at the player's block with default menu fields, naming it "&6" plus the
	 * upper-cased key, e.g. "spawn" gets "&6SPAWN"; an existing key has those fields overwritten.
	 */
	public static void saveNew_Warp(Player p, String internal_name)//Save warp.Internal name
	{
		Location loc = p.getLocation();
		List<String> des = new ArrayList<>();
		des.add("&7Description");

		warpConfig.set("Warps." + internal_name + ".Icon", Main.config.getString("Default_icon.warp"));
		warpConfig.set("Warps." + internal_name + ".Data", 0);
		warpConfig.set("Warps." + internal_name + ".Name", "&6" + internal_name.toUpperCase());
		warpConfig.set("Warps." + internal_name + ".Description", des);
		warpConfig.set("Warps." + internal_name + ".World", p.getWorld().getName());
		warpConfig.set("Warps." + internal_name + ".X", (int) Math.floor(loc.getX()));
		warpConfig.set("Warps." + internal_name + ".Y", (int) loc.getY());
		warpConfig.set("Warps." + internal_name + ".Z", (int) Math.floor(loc.getZ()));

		save();
		LoadList();//Update warps list
	}

	/**
	 * Moves an existing warp to the player's block while leaving its icon, name and description
	 * untouched.
	 */
	public static void saveCurrent_Warp(Player p, String internal_name)//Save warp.Internal name
	{
		Location loc = p.getLocation();
		warpConfig.set("Warps." + internal_name + ".World", p.getWorld().getName());
		warpConfig.set("Warps." + internal_name + ".X", (int) Math.floor(loc.getX()));
		warpConfig.set("Warps." + internal_name + ".Y", (int) loc.getY());
		warpConfig.set("Warps." + internal_name + ".Z", (int) Math.floor(loc.getZ()));

		save();
		LoadList();//Update warps list
	}

	public static void removeWarp(String internal_name)
	{
		// Setting the section to null drops the warp and all its fields at once.
		warpConfig.set("Warps." + internal_name, null);

		save();
		LoadList();//Update warps list
	}

	public static Location getLoc_Warp(String internal_name)
	{
		Location toReturn = new Location(null,0.0,0.0,0.0);

		World world = Bukkit.getWorld(warpConfig.getString("Warps." + internal_name + ".World"));
		int x = warpConfig.getInt("Warps." + internal_name + ".X");
		int y = warpConfig.getInt("Warps." + internal_name + ".Y");
		int z = warpConfig.getInt("Warps." + internal_name + ".Z");

		toReturn.setWorld(world);
		// Stored block coordinates come back at the block centre, as homes do: X 12 becomes 12.5.
		toReturn.setX(x + 0.5);
		toReturn.setY(y);
		toReturn.setZ(z + 0.5);

		return toReturn;
	}

	public static ItemStack getIcon_Warp(String internal_name)
	{
		String mat = warpConfig.getString("Warps." + internal_name + ".Icon");
		int data = warpConfig.getInt("Warps." + internal_name + ".Data");
		String name = warpConfig.getString("Warps." + internal_name + ".Name");
		List<String> lore = warpConfig.getStringList("Warps." + internal_name + ".Description");

		ItemStack toReturn = Utils.createItem(Material.getMaterial(mat), 1, data, name);
		ItemMeta meta = toReturn.getItemMeta();
		List<String> itemLore = new ArrayList<>();
		for(String s : lore)
		{
			itemLore.add(Utils.chat(s));
		}
		meta.setLore(itemLore);
		toReturn.setItemMeta(meta);

		return toReturn;
	}
}
