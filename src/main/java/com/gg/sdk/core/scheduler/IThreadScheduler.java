/*
 * Separates callers such as GGLogEvent from the executor that runs their tasks.
 */
package com.gg.sdk.core.scheduler;

/**
 * Runs added tasks off the calling thread.
 */
public interface IThreadScheduler {
    void add(Runnable task);
}
