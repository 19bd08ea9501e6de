/*
 * Stores a kind and an untyped target. On click only kind 8 acts, casting the target to
 * PhoneAttributionActivity, so other kinds are ignored and a wrong target throws
 * ClassCastException.
 */
package com.app.tool.activity;

import android.view.View;

/** Click dispatcher: kind 8 copies the phone-attribution result. */
public final class UpdateTabsTask implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UpdateTabsTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            PhoneAttributionActivity.onCopyClick((PhoneAttributionActivity) target, view);
        }
    }
}
