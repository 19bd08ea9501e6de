/*
 * Runs one of three deferred jobs chosen by kind: a delayed movie-activity step, a pending task's
 * ready callback, or a state monitor update.
 */
package com.app.movie.activity;

import java.util.Set;

import monitor.StateMonitor;

import task.PendingTask;
import task.TaskQueue;

final public class MovieTaskRunnable implements Runnable {
    // Selects which task runs.
    public final int kind;
    public final Object target;

    public MovieTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MovieActivity.onDelayedRun((MovieActivity) target);
                break;
            case 1:
                PendingTask task = (PendingTask) this.target;
                // A task cancelled before this runs is skipped, so its callback never fires.
                if (!task.cancelled) {
                    TaskQueue.Callback callback = task.callback;
                    callback.onReady(task);
                }
                break;
            // Any kind other than 0 or 1 treats target as a StateMonitor.
            default:
                StateMonitor monitor = (StateMonitor) target;
                Set<Integer> set = StateMonitor.TRACKED_IDS;
                monitor.update();
                break;
        }
    }
}
