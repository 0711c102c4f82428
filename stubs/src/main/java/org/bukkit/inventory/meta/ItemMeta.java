// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.bukkit.inventory.ItemFlag;

/**
 * Keeps name, lore, flags and unbreakable; unlike Bukkit's getItemFlags and isUnbreakable, this
 * stub cannot read flags or unbreakable back.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;

	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	public void addItemFlags(ItemFlag... itemFlags) { for (ItemFlag flag : itemFlags) flags.add(flag); }
	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
