package com.app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** @noinspection ALL*/
public final class ShortVideoSheetClickListener implements View.OnClickListener {
    /**
     * For id 1 the target is the BottomSheetDialog itself, not an activity. 0 needs
     * ShortVideoActivity$5$1, and any other value needs SearchActivity.
     */
    public final int id;
    public final Object target;

    public ShortVideoSheetClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ShortVideoActivity$5$1.openDownloads((ShortVideoActivity$5$1) target, v);
                break;
            case 1:
                LanzouFolderActivity.dismissDialog((BottomSheetDialog) target, v);
                break;
            default:
                SearchActivity.onSearchClick((SearchActivity) target, v);
                break;
        }
    }
}
