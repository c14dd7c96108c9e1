// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int lastId;

	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Runnable runnable, long next, long period) {
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	/** Returns the task's id, for cancelTask. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, task, tick + delay, period));
		return lastId;
	}

	public void cancelTask(int id) { tasks.removeIf(task -> task.id == id); }

	/** Lets the server run for that many ticks: each task first after its delay, then every period; one that throws is reported. */
	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				Task task = tasks.get(i);
				if (task.next <= tick) {
					task.next += task.period;
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
