/*
 * Sends a click inside a dialog to a handler that receives the dialog, a HashMap of item data and
 * the view; all but the view are fixed at construction. The target is an Object because the four
 * destinations share no common type: three nested ItemDialogListener classes and
 * ShortVideoTestActivity. onClick casts by selector, so an index paired with the wrong target
 * throws ClassCastException.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * 对话框数据项点击监听适配器
 */
public final class DialogMapClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.util.HashMap map;

    public DialogMapClickListener(Object owner, AlertDialog alertDialog, HashMap data, int index) {
        selector = index;
        target = owner;
        dialog = alertDialog;
        map = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Selectors 0, 1 and 2 go to the Atlas, AvatarTwo and WallpaperSearch listeners; 3 or any
        // other value goes to ShortVideoTestActivity.
        switch (selector) {
            case 0:
                ((AtlasParseActivity.ItemDialogListener) target).onMapClick(dialog, map, view);
                break;
            case 1:
                ((AvatarTwoActivity.ItemDialogListener) target).onMapClick(dialog, map, view);
                break;
            case 2:
                ((WallpaperSearchActivity.ItemDialogListener) target).onMapClick(dialog, map, view);
                break;
            default:
                ((ShortVideoTestActivity) target).onMapClick(dialog, map, view);
                break;
        }
    }
}
