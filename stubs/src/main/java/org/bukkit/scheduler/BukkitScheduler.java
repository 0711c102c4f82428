// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** Delayed tasks, run in order when the server has ticked their delay (20 ticks to a second). */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(1, delay), due -> new ArrayList<>()).add(task);
		return ++lastId;
	}

	/** The server runs this many ticks; a task that throws is reported and the server goes on. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
				for (Runnable task : tasks.pollFirstEntry().getValue()) {
					try {
						task.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
