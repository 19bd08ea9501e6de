/*
 * Click listener for a button inside an alert dialog, forwarding the click together with that
 * dialog and its item map to a static handler on the network callback that built it.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;

public final class DialogClickListener3 implements View.OnClickListener {
    public final StringCallback outer;
    public final AlertDialog dialog;
    public final HashMap map;
    // Selects which handler the click is forwarded to.
    public final int kind;

    public DialogClickListener3(StringCallback outer, AlertDialog dialog, HashMap map, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 expects the callback to be a SearchResultListener and kind 2 a
            // SgameSkinListCallback; the cast happens at click time, so a mismatch throws
            // ClassCastException then.
            case 0: SearchResultListener.copyLink((SearchResultListener) outer, dialog, map, view); break;
            case 1: throw new UnsupportedOperationException();
            case 2: SgameSkinListCallback.onDownloadClick((SgameSkinListCallback) outer, dialog, map, view); break;
            default: throw new UnsupportedOperationException();
        }
    }
}
