/*
 * Runs one of two deferred tasks, chosen by code. Code 0 loads apps for an AppListLoadCallback
 * with a String argument, and any other value loads tabs for a ThreeFragment with its binding.
 * Target and value are cast only inside run, so a mismatched pair fails when the task executes,
 * not when it is built.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentThreeBinding;

public final class ThreeFragmentRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;

    public ThreeFragmentRunnable(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // type selects which task runs
        switch (type) {
            case 0:
                AppListLoadCallback.loadApps((AppListLoadCallback) target, (String) value);
                break;
            default:
                ThreeFragment.loadTabs((ThreeFragment) target, (FragmentThreeBinding) value);
                break;
        }
    }
}
