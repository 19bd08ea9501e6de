package com.app.tool.activity;

/**
 * Deferred task forwarding to one of three handlers. Kind 0 expects a PictureHideActivity, and
 * any kind other than 0 or 1 runs the icon handler.
 */
public final class ActivityTaskRunnable2 implements Runnable {
    public final Object target;
    // Selects which handler the task is forwarded to.
    public final int         kind;

    public ActivityTaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: ((PictureHideActivity) target).runTask(); break;
            case 1: FolderCleanActivity.enableButton((FolderCleanActivity) target); break;
            default: IconMakerActivity.runTask((IconMakerActivity) target); break;
        }
    }
}
