/*
 * Wraps one of three deferred UI actions in a Runnable, picked by the int kind given at
 * construction. Kind 0 binds a Bitmap into a short-video item, 1 shows a String array in
 * JsonFormatActivity, and 2 hands a path string to PictureSketchActivity.
 */
package com.app.xx1rjk33.adapter;

import android.graphics.Bitmap;

import com.app.xx1rjk33.databinding.ItemShortVideoBinding;
import com.app.tool.activity.JsonFormatActivity;
import com.app.tool.activity.PictureSketchActivity;




public final class DispatchTask implements Runnable {
    public final Object target;

    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final int kind;

    @Override
    public final void run() {
        // target and payload are cast only here, so their types must match kind or run throws
        // ClassCastException; a kind outside 0..2 throws UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                ShortVideoAdapter.bindImage((ItemShortVideoBinding) this.target, (Bitmap) this.payload);
                return;
            case 1:
                ((JsonFormatActivity) this.target).showFormatted((String[]) this.payload);
                return;
            case 2:
                PictureSketchActivity.invokeShowSavedPath((PictureSketchActivity) this.target, (String) this.payload);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
