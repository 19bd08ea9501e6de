/*
 * Forwards a click from a dialog view to a details-activity handler or an edit-dialog handler,
 * passing along the dialog and one extra object; kind decides both the branch and the casts.
 */
package com.app.movie.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogEditsBinding;
import com.app.utility.tool.ItemOnClick;

import java.util.HashMap;

final public class DialogClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;

    public DialogClickListener(Object target, AlertDialog dialog, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Kind 0 expects target to be a MovieDetailsActivity and extra a HashMap.
            case 0:
                MovieDetailsActivity.onDialogItemClick((MovieDetailsActivity) target, dialog, (HashMap) extra, v);
                break;
            // Any other kind reads target as the edit dialog's binding and extra as a Context.
            default:
                ItemOnClick.onEditDialogClick((DialogEditsBinding) target, dialog, (Context) extra, v);
                break;
        }
    }
}
