/*
 * Backs IThreadScheduler with a single-thread executor, so tasks run one at a time in the order
 * they were added and never overlap.
 */
package com.gg.sdk.core.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs added tasks in order on one background (daemon) thread with the given name.
 */
public class ThreadSchedulerImp implements IThreadScheduler {
    private final ExecutorService executor;

    public ThreadSchedulerImp(final String name) {
        // Every thread this factory makes gets the given name and daemon status, so queued work
        // does not keep the JVM alive.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void add(Runnable task) {
        executor.execute(task);
    }
}
