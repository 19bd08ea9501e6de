/*
 * Routes a dialog click to one of four static handlers, handing each the captured dialog, a
 * payload object and the clicked view. The payload is stored untyped and cast at click time to
 * what the chosen handler expects: a HashMap for selectors 0 and 1, a DialogEditsBinding for 2,
 * and a String otherwise.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogEditsBinding;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogEditListener implements View.OnClickListener {
    // Chooses which dialog action is forwarded to the target.
    public final int selector;
    public final Object target;
    public final AlertDialog dialog;
    public final Object params;

    /**
     * The general constructor takes the payload as a Serializable; selector 3, or any value
     * outside 0 to 2, needs that payload to be a String.
     */
    public DialogEditListener(Object obj, AlertDialog alertDialog, Serializable serializable, int method) {
        this.selector = method;
        this.target = obj;
        this.dialog = alertDialog;
        this.params = serializable;
    }
    /**
     * Always sets selector 2, so a click goes to LuckyWheelActivity.invokeSaveNames with this
     * binding as the payload.
     */
    public DialogEditListener(LuckyWheelActivity luckyWheelActivity, DialogEditsBinding dialogEditsBinding, AlertDialog alertDialog) {
        this.selector = 2;
        this.target = luckyWheelActivity;
        this.params = dialogEditsBinding;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int method = this.selector;
        AlertDialog dialog2 = this.dialog;
        Object obj2 = this.params;
        Object obj = this.target;
        // A selector and payload that do not match, such as selector 2 built through the general
        // constructor with a HashMap, fail with ClassCastException only when clicked, not at
        // construction.
        switch (method) {
            case 0:
                PictureBingActivity$1.onDownloadClick((PictureBingActivity$1) obj, dialog2, (HashMap) obj2, view);
                break;
            case 1:
                WallpaperTwoActivity$3.copyLink((WallpaperTwoActivity$3) obj, dialog2, (HashMap) obj2, view);
                break;
            case 2:
                LuckyWheelActivity.invokeSaveNames((LuckyWheelActivity) obj, (DialogEditsBinding) obj2, dialog2, view);
                break;
            default:
                SearchPictureActivity.startDownload((SearchPictureActivity) obj, dialog2, (String) obj2, view);
                break;
        }
    }
}
