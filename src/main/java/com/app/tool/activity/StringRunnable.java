/*
 * Runs a deferred call that carries a path string. Selector 0 has an ExpressActivity video
 * callback request that path, and any other value passes it to IconMakerActivity.onClick.
 */
package com.app.tool.activity;

/**
 * 携带字符串参数的任务适配器
 */
public final class StringRunnable implements Runnable {
    public final int selector;
    public final Object target;
    /**
     * Captured at construction and used unchanged each time run executes.
     */
    public final String path;

    public StringRunnable(Object o, String p, int i) {
        selector = i;
        target = o;
        path = p;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ((ExpressActivity.VideoCallback) target).requestVideo(path);
                break;
            default:
                ((IconMakerActivity) target).onClick(path);
                break;
        }
    }
}
