package org.dalnetra.SupperTeleport.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Homes are stored one per player under Homes.<player name>, so a player with a new name reads a
 * different entry.
 */
public class Homes_file
{
	public static File homeFile;
	public static FileConfiguration homeConfig;

	public static void save()
	{
		try { homeConfig.save(homeFile); }
		catch (IOException e) { e.printStackTrace(); }
	}

	public static void saveHome(Player p)
	{
		Location loc = p.getLocation();
		String pName = p.getName();

		homeConfig.set("Homes." + pName + ".World", p.getWorld().getName());
		// Coordinates are stored as the block they fall in, e.g. X 12.7 is saved as 12 and -3.2 as -4.
		homeConfig.set("Homes." + pName + ".X", (int) Math.floor(loc.getX()));
		homeConfig.set("Homes." + pName + ".Y", (int) loc.getY());
		homeConfig.set("Homes." + pName + ".Z", (int) Math.floor(loc.getZ()));

		save();
	}

	public static Location getHome(Player p)
	{
		String pName = p.getName();
		Location toReturn = new Location(null,0.0,0.0,0.0);

		String world = homeConfig.getString("Homes." + pName + ".World");
		int x = homeConfig.getInt("Homes." + pName + ".X");
		int y = homeConfig.getInt("Homes." + pName + ".Y");
		int z = homeConfig.getInt("Homes." + pName + ".Z");

		toReturn.setWorld(Bukkit.getWorld(world));
		// X and Z are read back at the centre of the block, so a stored 12 becomes 12.5.
		toReturn.setX(x + 0.5);
		toReturn.setY(y);
		toReturn.setZ(z + 0.5);

		return toReturn;
	}
}
