/*
 * Holds one static int, Entry.id, shared across the package; it starts at zero.
 */
package com.app.tool.activity;

/** Holder read by a merged library branch of MultiTaskRunnable (case 3; missing-own.md §1g). */
final class Registry {
    static final class Entry {
        static int id;
    }
}
