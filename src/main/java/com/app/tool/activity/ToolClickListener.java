/*
 * Maps a view click to one action on one of nine tool activities, chosen by selector at
 * construction; the activity is stored as BaseActivity and cast in the matching case. Most cases
 * call an instance method with the view, two go through static helpers that take the activity
 * first, and selector 7 calls onBackPressed without the view. Any selector above 7 reaches
 * TranslationActivity.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.ui.base.BaseActivity;

public final class ToolClickListener implements View.OnClickListener {

    public final int selector;

    public final BaseActivity activity;

    public ToolClickListener(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((BilibiliCoverActivity) activity).onDownloadClick(view);
                break;
            case 1:
                ((ExpressActivity) activity).onPasteClick(view);
                break;
            case 2:
                FloatTimeActivity.requestPermission((FloatTimeActivity) activity, view);
                break;
            case 3:
                ((MorseActivity) activity).encode(view);
                break;
            case 4:
                ((PictureColorMakeActivity) activity).openColorPicker(view);
                break;
            case 5:
                PictureHideActivity.onClick((PictureHideActivity) activity, view);
                break;
            case 6:
                ((RandomActivity) activity).generate(view);
                break;
            case 7:
                ((SpecialTextActivity) activity).onBackPressed();
                break;
            default:
                ((TranslationActivity) activity).onButtonClick(view);
                break;
        }
    }
}
