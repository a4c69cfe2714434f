// Stand-in for the Bukkit API (no registry serves it): runs tasks on the server's clock of 20 ticks
// a second, which advances only when the server is told to.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Plugin plugin;
		final Runnable task;
		final long due;

		Task(Plugin plugin, Runnable task, long due) {
			this.plugin = plugin;
			this.task = task;
			this.due = due;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	public long tick;

	/**
	 * Returns the queue size, which can repeat; Bukkit's task ids are unique.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(plugin, task, tick + Math.max(1, delay)));
		return tasks.size();
	}

	/** Runs, in the order they were scheduled, the tasks due by now. */
	public void runDue() {
		List<Task> due = new ArrayList<Task>();
		for (Iterator<Task> i = tasks.iterator(); i.hasNext();) {
			Task t = i.next();
			if (t.due <= tick) {
				due.add(t);
				i.remove();
			}
		}
		for (Task t : due) {
			try {
				t.task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(t.plugin.getServer().out);
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> i = tasks.iterator(); i.hasNext();) {
			if (i.next().plugin == plugin) i.remove();
		}
	}
}
