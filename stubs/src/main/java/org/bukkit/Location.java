// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit;

public class Location {
	private World world;
	/**
	 * Unlike Bukkit's Location, this one keeps no yaw or pitch.
	 */
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setWorld(World world) { this.world = world; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
