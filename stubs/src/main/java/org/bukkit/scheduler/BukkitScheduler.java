// Stand-in for Bukkit's scheduler: delayed tasks that the server's main thread runs tick by tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.put(task, tick + delay);
        // Returns the queue size, not a unique task id as Bukkit does.
        return tasks.size();
    }

    public void tick() {
        tick++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.get(task) <= tick) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    public void runAll() {
        while (!tasks.isEmpty()) tick();
    }
}
