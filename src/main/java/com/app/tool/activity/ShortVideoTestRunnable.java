/*
 * Defers one of two jobs until run is called: delivering a video URL string to
 * ShortVideoTestActivity, or binding one item through an ItemBinder.
 */
package com.app.tool.activity;

// 依 mode 分派的 Runnable 回調
public final class ShortVideoTestRunnable implements Runnable {

    public final int mode;

    public final Object target;
    public final Object data;

    public ShortVideoTestRunnable(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ShortVideoTestActivity.onVideoUrlReady((ShortVideoTestActivity) target, (String) data);
                break;
            default:
                // In this branch the fields swap roles: target carries the BindArgs with the index
                // and item, and data carries the binder that receives them.
                itembinder.ItemBinder.BindArgs bindArgs = (itembinder.ItemBinder.BindArgs) target;
                ((itembinder.ItemBinder) data).bind(bindArgs.index, bindArgs.item);
                break;
        }
    }
}
