/*
 * Holds a target and an untyped param, and on a click passes both, with the clicked view, to a
 * static handler chosen by id. Id 0 expects a MusicKgPlayCallback with a HashMap param. Any other
 * id expects a LanzouFolderActivity with a BottomSheetDialog param.
 */
package com.app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

/** @noinspection ALL*/
public final class MusicFolderClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object param;

    public MusicFolderClickListener(int id, Object target, Object param) {
        this.id = id;
        this.target = target;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                MusicKgPlayCallback.forwardMapClick((MusicKgPlayCallback) target, (HashMap) param, v);
                break;
            default:
                LanzouFolderActivity.copyContent((LanzouFolderActivity) target, (BottomSheetDialog) param, v);
                break;
        }
    }
}
