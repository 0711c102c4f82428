// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A plain flat world: bedrock, two dirt and grass at y 0 to 3, so the first air is at y 4. */
	public int getHighestBlockYAt(int x, int z) {
		return 4;
	}
}
