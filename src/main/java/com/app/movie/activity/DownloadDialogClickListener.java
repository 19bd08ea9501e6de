/*
 * Forwards a click inside an alert dialog either to a details-activity action handler or to an
 * adapter that removes and cancels a download entry; kind selects the branch and the casts.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.adapter.DownAdapter;
import com.arialyy.aria.core.common.AbsEntity;

import java.io.Serializable;
import java.util.HashMap;

final public class DownloadDialogClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Cast on click to a HashMap for kind 0 and to an AbsEntity for every other kind.
     */
    public final Serializable extra;

    public DownloadDialogClickListener(Object target, AlertDialog dialog, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieDetailsActivity.onDialogActionClick((MovieDetailsActivity) target, dialog, (HashMap) extra, v);
                break;
            // Any kind but 0 treats target as the DownAdapter that owns the entry.
            default:
                ((DownAdapter) target).removeAndCancel(dialog, (AbsEntity) extra, v);
                break;
        }
    }
}
