/*
 * Reacts to the edit dialog being shown by passing the captured dialog, binding and context,
 * together with the DialogInterface supplied by the framework, to ItemOnClick.onEditDialogShow.
 */
package com.app.utility.tool;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogEditsBinding;

public final class EditDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditsBinding binding;
    public final Context context;

    public EditDialogShowListener(Context context, AlertDialog alertDialog, DialogEditsBinding dialogSearchBinding) {
        this.dialog = alertDialog;
        this.binding = dialogSearchBinding;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog goes first here, unlike the click listeners, which put the binding first.
        ItemOnClick.onEditDialogShow(dialog, binding, context, dialogInterface);
    }
}
