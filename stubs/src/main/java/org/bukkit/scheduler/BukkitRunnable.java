// Stand-in for org.bukkit.scheduler.BukkitRunnable
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }
    public synchronized boolean isCancelled() { return getTask().isCancelled(); }
    public synchronized int getTaskId() { return getTask().getTaskId(); }
    public synchronized BukkitTask runTask(Plugin plugin) { return set(Bukkit.getScheduler().runTask(plugin, this)); }
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return set(Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return set(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period)); }
    /**
     * The async variants schedule ordinary tick tasks here, unlike Bukkit, which runs them off the
     * main thread.
     */
    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) { return runTask(plugin); }
    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) { return runTaskLater(plugin, delay); }
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) { return runTaskTimer(plugin, delay, period); }

    private BukkitTask getTask() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task;
    }

    private BukkitTask set(BukkitTask t) {
        if (task != null) {
            t.cancel();
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        return task = t;
    }
}
