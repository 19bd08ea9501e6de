/*
 * Routes a view click, by kind, to a static handler that gets both stored objects cast to the
 * types it expects, plus the clicked view. If the pair does not match the kind, the cast throws
 * ClassCastException on click.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;

    public final Object first;
    public final Object second;

    public AdapterClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BrowserActivity.confirmPermissionClick((BrowserActivity) this.first, (AlertDialog) this.second, view);
                break;
            }
            // Every kind except 0 lands here and expects a MultiItemTypeAdapter with a ViewHolder.
            default: {
                MultiItemTypeAdapter.ﺯﺵتﻝ((MultiItemTypeAdapter) this.first, (ViewHolder) this.second, view);
                break;
            }
        }
    }
}
