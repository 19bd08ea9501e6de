/*
 * Dispatches a view click by selector to a static handler, passing target and the view. Target is
 * usually a screen or one of its inner objects, but for selector 2 it is an
 * ActivityResultLauncher, so the creator must supply the launcher in that case. Any selector above
 * 4 goes to TranslationActivity.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int selector;

    public final Object target;

    public MultiActionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AtlasParseActivity$5.onClick((AtlasParseActivity$5) target, view);
                break;
            case 1:
                LuckyWheelActivity.invokeFinishScreen((LuckyWheelActivity) target, view);
                break;
            case 2:
                PictureClarityActivity.onPickClick((ActivityResultLauncher) target, view);
                break;
            case 3:
                RubbishActivity.onBackClick((RubbishActivity) target, view);
                break;
            case 4:
                ShortVideoTestActivity.onButtonClick((ShortVideoTestActivity) target, view);
                break;
            default:
                TranslationActivity.onClick((TranslationActivity) target, view);
                break;
        }
    }
}
