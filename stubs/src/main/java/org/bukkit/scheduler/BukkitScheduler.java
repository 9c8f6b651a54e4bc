// Stand-in for Paper's BukkitScheduler: a task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }
}
