// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A player: it stands at a location, has the permissions it was given and keeps what it is sent. */
public class Player implements HumanEntity {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final UUID uuid;
	private final Collection<String> permissions;
	private Location location;
	private InventoryView view;

	public Player(String name, Location location, Collection<String> permissions) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
		this.permissions = permissions;
		this.view = new InventoryView(new Inventory(36, "container.inventory"), this);
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return uuid; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public InventoryView getOpenInventory() { return view; }

	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	/** As on a server, a location in no world is refused. */
	public boolean teleport(Location location) {
		if (location.getWorld() == null)
			throw new IllegalArgumentException("location.world");
		this.location = location.clone();
		return true;
	}

	public InventoryView openInventory(Inventory inventory) {
		view = new InventoryView(inventory, this);
		return view;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
