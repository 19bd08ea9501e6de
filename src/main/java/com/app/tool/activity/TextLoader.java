/*
 * Nests a Job.Pending holder whose only state is a Callback that is handed a String through
 * deliver; the outer classes hold nothing else.
 */
package com.app.tool.activity;

/**
 * Holder of a library lambda that the shrinker merged into MultiTaskRunnable (case 3); only the
 * members that branch reads (missing-own.md §1g).
 */
final class TextLoader {
    static final class Job {
        static final class Pending {
            Callback callback;

            interface Callback {
                void deliver(String text);
            }
        }
    }
}
