// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_UNBREAKABLE
}
