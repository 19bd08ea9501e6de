package com.app.tool.activity;

import android.view.View;

/** Click listener of the tool screens' action buttons; kind 4 starts FolderCleanActivity's clean. */
public final class ToolActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                FolderCleanActivity.startClean((FolderCleanActivity) target, view);
                break;
            default:
                break;
        }
    }
}
