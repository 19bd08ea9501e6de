/*
 * Routes a View click to one of twelve handlers chosen by the mode given at construction, casting
 * the stored target to that handler's type. Mode 8 stands apart: its target is an
 * ActivityResultLauncher rather than an activity, used to open an image picker for
 * PictureHideActivity.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ToolClickDispatcher implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public ToolClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 throws UnsupportedOperationException instead of dispatching, whereas
                // negative or large values fall through to the default branch.
                throw new UnsupportedOperationException();
            case 1:
                ((BilibiliCoverActivity) target).onSearchClick(view);
                break;
            case 2:
                ((DiskSearchActivity) target).onNavigationClick(view);
                break;
            case 3:
                ((ExpressActivity) target).onFabClick(view);
                break;
            case 4:
                FloatTimeActivity.onBackClick((FloatTimeActivity) target, view);
                break;
            case 5:
                ((HotSearchActivity) target).handleClick(view);
                break;
            case 6:
                ((MorseActivity) target).decode(view);
                break;
            case 7:
                ((PictureColorMakeActivity) target).openColorPicker(view);
                break;
            case 8:
                // The launcher must already be registered by the owning activity; this listener
                // only triggers it.
                PictureHideActivity.launchImagePicker((ActivityResultLauncher) target, view);
                break;
            case 9:
                ((PictureSketchActivity) target).onProcessClick(view);
                break;
            case 10:
                ((RandomActivity) target).clearInput(view);
                break;
            case 11:
                ((TranslationActivity) target).handleClick(view);
                break;
            // Any mode above 11 or below 0 lands here, so the target must then be a
            // WechatCoverActivity.
            default:
                ((WechatCoverActivity) target).startGenerate(view);
                break;
        }
    }
}
