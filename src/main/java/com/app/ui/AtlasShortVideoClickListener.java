package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class AtlasShortVideoClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select AtlasActivity$4 and ShortVideoActivity$4$1. Any other value is the
     * LanzouFolderActivity back click, so target must match.
     */
    public final int id;
    public final Object target;

    public AtlasShortVideoClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                AtlasActivity$4.onDownloadAllClick((AtlasActivity$4) target, view);
                break;
            case 1:
                ShortVideoActivity$4$1.openDownloads((ShortVideoActivity$4$1) target, view);
                break;
            default:
                LanzouFolderActivity.onBackClick((LanzouFolderActivity) target, view);
                break;
        }
    }
}
