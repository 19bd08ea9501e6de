/*
 * Hands a click in the edit dialog to the static ItemOnClick.onEditDialogClick, capturing the
 * dialog, its view binding and a context so the handler gets them with the clicked view.
 */
package com.app.utility.tool;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogEditsBinding;

public final class EditDialogClickListener implements View.OnClickListener {
    public final DialogEditsBinding binding;
    public final AlertDialog dialog;
    public final Context context;

    /**
     * The constructor takes the context first, but the handler receives the binding first.
     */
    public EditDialogClickListener(Context fontsActivity, AlertDialog blendAlertDialog, DialogEditsBinding dialogSearchBinding) {
        this.binding = dialogSearchBinding;
        this.dialog = blendAlertDialog;
        this.context = fontsActivity;
    }

    @Override
    public final void onClick(View view) {
        ItemOnClick.onEditDialogClick(binding, dialog, context, view);
    }
}
