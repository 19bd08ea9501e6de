/*
 * Forwards a click to a bottom-sheet item handler, a dialog button handler, a search view helper
 * or a generic click handler, picked by kind; target is cast to the type that branch needs.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.utility.tool.ItemOnClick;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.search.SearchView;

import widget.ClickHandler;

final public class SheetClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;

    public SheetClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieActivity.onSheetItemClick((BottomSheetDialog) target, v);
                break;
            case 1:
                ItemOnClick.onDialogButtonClick((AlertDialog) target, v);
                break;
            case 2:
                SearchView.ﻝجﻭق((SearchView) target, v);
                break;
            // Kinds 3 and above reach here; the clicked view is not passed on, only handleClick()
            // on the target runs.
            default:
                ((ClickHandler) target).handleClick();
                break;
        }
    }
}
