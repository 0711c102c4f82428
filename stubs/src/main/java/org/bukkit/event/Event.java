// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.event;

public abstract class Event {
}
