/*
 * Turns plain view clicks into calls to one of nine static handlers, chosen by the selector, each
 * taking the target cast to its own class plus the clicked view.
 */
package com.app.tool.activity;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    // Chooses which click handler is forwarded to the target.
    public final int selector;
    public final Object target;

    /**
     * Takes the selector first and the target second, the reverse of the activity runnables'
     * constructor order.
     */
    public ViewClickListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int method = this.selector;
        Object target = this.target;
        // Selectors 0 to 7 each map to one handler; 8, or any negative or larger value, falls to
        // PictureGreyActivity.onGenerateClick. For example selector 4 with a LedActivity target
        // throws ClassCastException, because case 4 expects a DrawActivity.
        switch (method) {
            case 0:
                AtlasParseActivity$5.onItemAction((AtlasParseActivity$5) target, view);
                break;
            case 1:
                StickerSearchActivity$3.openDownloads((StickerSearchActivity$3) target, view);
                break;
            case 2:
                AppManagerActivity.onBackClick((AppManagerActivity) target, view);
                break;
            case 3:
                CameraWallActivity.onStartWallpaperClick((CameraWallActivity) target, view);
                break;
            case 4:
                DrawActivity.onSaveClick((DrawActivity) target, view);
                break;
            case 5:
                FontSizeActivity.requestPermission((FontSizeActivity) target, view);
                break;
            case 6:
                LedActivity.onSwitchClick((LedActivity) target, view);
                break;
            case 7:
                LuckyWheelActivity.invokeShowEditDialog((LuckyWheelActivity) target, view);
                break;
            default:
                PictureGreyActivity.onGenerateClick((PictureGreyActivity) target, view);
                break;
        }
    }
}
