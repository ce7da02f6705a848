package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the game server's scheduler: tasks queue onto the main thread, which runs the queue
 * once a tick, twenty ticks a second.
 */
public class BukkitScheduler {
    final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    volatile long ticks;
    volatile boolean running = true;

    public BukkitScheduler() {
        Thread thread = new Thread(this::loop, "Server thread");
        thread.setDaemon(true);
        thread.start();
    }

    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }

    void loop() {
        while (running) {
            // Tasks queued while this tick runs wait for the next one.
            for (int n = tasks.size(); n > 0; n--) {
                try {
                    tasks.poll().run();
                } catch (Throwable e) {
                    System.out.println("[Server] A task threw an exception");
                    e.printStackTrace(System.out);
                }
            }
            ticks++;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Runs the action on the main thread and waits until it and what it queued for the next ticks
     * have run.
     */
    public void perform(Runnable action) {
        tasks.add(action);
        long until = ticks + 4;
        while (ticks < until) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void shutdown() {
        running = false;
    }
}
