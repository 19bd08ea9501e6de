/*
 * Maps one click-listener class onto four unrelated handlers, picked by kind, each taking the
 * single stored target and the clicked view.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.utility.tool.ItemOnClick;
import com.app.xx1rjk33.tool.view.ColorPickerDialog;

public final class ColorClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ColorClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Target types by kind are 0 for BuyerWelfareActivity, 1 for RandomBeautiesActivity, 2 for
        // an AlertDialog, and 3 or any other value for a ColorPickerDialog. A wrong target fails
        // its cast.
        switch (kind) {
            case 0: {
                BuyerWelfareActivity.onActionClick((BuyerWelfareActivity) this.target, view);
                break;
            }
            case 1: {
                RandomBeautiesActivity.refreshVideo((RandomBeautiesActivity) this.target, view);
                break;
            }
            case 2: {
                ItemOnClick.onDialogButtonClick((AlertDialog) this.target, view);
                break;
            }
            default: {
                ColorPickerDialog.onPickerClick((ColorPickerDialog) this.target, view);
                break;
            }
        }
    }
}
