/*
 * Forwards a click to one of nine handlers chosen by kind; targets are mostly screens, but kind 5
 * carries an AlertDialog, which LuckyWheelActivity.dismissDialog receives with the view.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ToolClickListener2 implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public ToolClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ((AtlasParseActivity) target).onToolClick(view); break;
            case 1: Base64Activity.dispatchDecodeClick((Base64Activity) target, view); break;
            case 2: ((DrawActivity) target).onNavigationClick(view); break;
            case 3: ((HistoryActivity) target).showDatePicker(view); break;
            case 4: ((IdCardActivity) target).queryIdCard(view); break;
            case 5: LuckyWheelActivity.dismissDialog((AlertDialog) target, view); break;
            case 6: PictureColorActivity.onToolClick((PictureColorActivity) target, view); break;
            // Kind 7 and every unmatched kind call onBackPressed directly, so the clicked view is
            // not passed on.
            case 7: ((TextReplaceActivity) target).onBackPressed(); break;
            default: ((WebCodeActivity) target).onBackPressed(); break;
        }
    }
}
