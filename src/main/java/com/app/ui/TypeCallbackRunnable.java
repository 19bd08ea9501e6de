/*
 * Defers a call to one of two TypeCallback subclasses with a string and a string array. The
 * constructor used fixes the kind, so the stored callback always matches the branch that casts it.
 */
package com.app.ui;

import com.app.xx1rjk33.utils.TypeCallback;

public final class TypeCallbackRunnable implements Runnable {
    public final int kind;

    public final TypeCallback callback;
    public final String text;
    public final String[] items;

    /**
     * Sets kind 0, which later calls addItem with the text before the items.
     */
    public TypeCallbackRunnable(AtlasDirectItemCallback callback, String text, String[] items) {
        this.kind = 0;
        this.callback = callback;
        this.text = text;
        this.items = items;
    }

    /**
     * Sets kind 1, and the items-then-text order matches the argument order of showPlayResult.
     */
    public TypeCallbackRunnable(ShortVideoPlayCallback callback, String[] items, String text) {
        this.kind = 1;
        this.callback = callback;
        this.items = items;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((AtlasDirectItemCallback) this.callback).addItem(this.text, this.items);
                break;
            }
            default: {
                ((ShortVideoPlayCallback) this.callback).showPlayResult(this.items, this.text);
                break;
            }
        }
    }
}
