/*
 * Stores a kind and an untyped target. On click only kind 4 acts, casting the target to
 * FolderCleanActivity, so any other kind does nothing and a wrong target type throws
 * ClassCastException.
 */
package com.app.tool.activity;

import android.view.View;

/** Click dispatcher: kind 4 starts the folder clean. */
public final class ToolActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            FolderCleanActivity.startClean((FolderCleanActivity) target, view);
        }
    }
}
