/*
 * On a click, forwards the stored param and the view to a handler on the target, chosen by id. Id
 * 0 passes a SniffResult to VideoSniffCallback.openWithExternalApp. Any other id passes an
 * AlertDialog to MainActivity.requestStoragePermission.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sniffer.SniffResult;

/** @noinspection ALL*/
public final class VideoParseTabClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object param;

    public VideoParseTabClickListener(int id, Object target, Object param) {
        this.id = id;
        this.target = target;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                VideoSniffCallback.openWithExternalApp((VideoSniffCallback) target, (SniffResult) param, v);
                break;
            default:
                ((MainActivity) target).requestStoragePermission((AlertDialog) param, v);
                break;
        }
    }
}
