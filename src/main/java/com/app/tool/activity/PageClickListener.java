/*
 * Routes a page click to a screen handler chosen by kind. The target's type depends on the kind:
 * for kind 4 it is an ActivityResultLauncher passed with the view to launchImagePicker, for kind 5
 * it is the PictureUrlActivity screen itself.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PageClickListener implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public PageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: missing("DrawActivity.onPageClick is not in the tree"); break;
            case 1: missing("FontSizeActivity.onPageClick is not in the tree"); break;
            case 2: missing("IdCardActivity.onPageClick is not in the tree"); break;
            case 3: missing("LedActivity.onPageClick is not in the tree"); break;
            // The launcher itself is the target, so kind 4 must be constructed with an
            // ActivityResultLauncher; passing the activity instead throws ClassCastException on
            // click.
            case 4: PictureGreyActivity.launchImagePicker((ActivityResultLauncher) target, view); break;
            case 5: PictureUrlActivity.invokeUploadClick((PictureUrlActivity) target, view); break;
            case 6: missing("PlacardActivity.onPageClick is not in the tree"); break;
            case 7: missing("TextReplaceActivity.onPageClick is not in the tree"); break;
            default: missing("WallpaperTwoActivity.onPageClick is not in the tree"); break;
        }
    }

    /** A case whose target is not in the tree (or is private to its library): it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
