// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** What a player has open: one inventory here. */
public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() { return top; }
	public HumanEntity getPlayer() { return player; }
	public String getTitle() { return top.getTitle(); }
}
