/*
 * One object serving three callback types over a shared target. Only item clicks read kind; an
 * activity result always goes to the grey-picture screen and an accepted value always to the
 * nine-picture error handler, so the target type must suit the method actually called.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class ResultCallbackHandler implements BaseAdapter.OnItemClickListener, ActivityResultCallback, ResultConsumerHolder.ResultConsumer {
    // Selects which item click handler is used; the other callbacks ignore it.
    public final int  kind;
    public final Object target;

    public ResultCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object data, int index) {
        switch (kind) {
            case 0: IconSearchActivity$3.onItemClick((IconSearchActivity$3) target, view, (HashMap) data, index); break;
            default: StickerSearchActivity$3.onItemClick((StickerSearchActivity$3) target, view, (HashMap) data, index); break;
        }
    }

    @Override
    public final void onActivityResult(Object data) {
        PictureGreyActivity.onImagePicked((PictureGreyActivity) target, (Uri) data);
    }

    @Override
    public final void accept(Object data) {
        // The accepted value must be a Throwable; any other type fails the cast before the handler
        // runs.
        PictureNineActivity.onError((PictureNineActivity) target, (Throwable) data);
    }
}
