/*
 * Runs one deferred activity task as a Runnable: selector 0 saves DrawActivity's image, and any
 * other value starts FolderCleanActivity's clean task. The activity is cast when run executes, so
 * it must match the selector.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class TaskRunnable implements Runnable {

    public final int selector;

    public final BaseActivity activity;

    public TaskRunnable(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ((DrawActivity) activity).saveImage();
                break;
            default:
                FolderCleanActivity.runCleanTask((FolderCleanActivity) activity);
                break;
        }
    }
}
