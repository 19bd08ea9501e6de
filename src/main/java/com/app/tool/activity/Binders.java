/*
 * Declares ItemBinder, a two-argument callback, and Holder, a plain pair of target and payload
 * fields.
 */
package com.app.tool.activity;

/** Holder of a library lambda merged into MultiTaskRunnable (case 4; missing-own.md §1g). */
final class Binders {
    interface ItemBinder {
        void bind(Object target, Object payload);

        final class Holder {
            Object target;
            Object payload;
        }
    }
}
