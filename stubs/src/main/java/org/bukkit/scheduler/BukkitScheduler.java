// Stand-in for org.bukkit.scheduler.BukkitScheduler: tasks run when the host advances ticks (async ones too, on the same tick)
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, BukkitTask> tasks = new TreeMap<>();
    private int ids;
    private long tick;

    private synchronized BukkitTask add(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(++ids, plugin, task, tick + Math.max(1, delay), period);
        tasks.put(t.id, t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 1, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }
    /**
     * Async tasks run inside heartbeat on the caller's thread, whereas Bukkit hands them to worker
     * threads.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return runTask(plugin, task); }
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period); }
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).id; }

    public synchronized void cancelTask(int id) {
        BukkitTask t = tasks.remove(id);
        if (t != null) t.cancelled = true;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (BukkitTask t : new ArrayList<>(tasks.values())) if (t.plugin == plugin) cancelTask(t.id);
    }

    // host side: one server tick
    public void heartbeat() {
        ArrayList<BukkitTask> due;
        synchronized (this) {
            tick++;
            due = new ArrayList<>(tasks.values());
        }
        for (BukkitTask t : due) {
            if (t.cancelled || t.next > tick) continue;
            if (!t.plugin.isEnabled()) {
                cancelTask(t.id);
                continue;
            }
            try {
                t.task.run();
            } catch (Throwable e) {
                CraftServer.trace("Task #" + t.id + " for " + t.plugin.getName() + " generated an exception: " + e, e);
            }
            if (t.period > 0) t.next += t.period;
            else cancelTask(t.id);
        }
    }
}
