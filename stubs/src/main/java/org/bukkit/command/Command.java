// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
