// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST;

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
