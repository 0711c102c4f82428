// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the top inventory of a view; slot -999 is outside it. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType slotType, int slot) {
		this.view = view;
		this.slotType = slotType;
		this.slot = slot;
	}

	public InventoryView getView() { return view; }
	public Inventory getInventory() { return view.getTopInventory(); }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	public InventoryType.SlotType getSlotType() { return slotType; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	public ItemStack getCurrentItem() {
		return slotType == InventoryType.SlotType.OUTSIDE ? null : getInventory().getItem(slot);
	}
}
