// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE, ENDER_PEARL;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
