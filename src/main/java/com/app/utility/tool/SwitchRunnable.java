/*
 * Runnable whose action is chosen by an integer kind set at construction; the untyped target is
 * cast in each case, so kind and target must match or run throws ClassCastException.
 */
package com.app.utility.tool;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.app.tool.activity.BilibiliCoverActivity;
import com.chengtao.pianoview.view.PianoView;
import com.google.android.material.search.u63au637u62fu633_2;
import com.google.android.material.search.ufecdu63au62cufea1_2;
import com.zhpan.bannerview.BannerViewPager;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 and 1 hand the target to static handlers; 2 calls a PianoView method with one of that
        // view's own fields; any value other than 0 to 3 goes to a static BannerViewPager method.
        switch (this.kind) {
            case 0:
                ItemOnClick.delayedTask((Context) this.target);
                return;
            case 1:
                BilibiliCoverActivity.saveImageToGallery((BilibiliCoverActivity) this.target);
                return;
            case 2: {
                PianoView pianoView = (PianoView) this.target;
                pianoView.ﺙلﺩج(pianoView.ﻁوﻡض);
                return;
            }
            case 3: {
                ufecdu63au62cufea1_2 animationHelper = (ufecdu63au62cufea1_2) this.target;
                View view = animationHelper.بﺙذن;
                // Moves the view down by its full height so the animation starts just below its
                // laid-out place; an unmeasured view has height 0 and stays put.
                view.setTranslationY(view.getHeight());
                AnimatorSet animatorSet = animationHelper.فمضﺝ(true);
                animatorSet.addListener(
                        new u63au637u62fu633_2(animationHelper));
                animatorSet.start();
                return;
            }
            default:
                BannerViewPager.بﺙذن((BannerViewPager) this.target);
                return;
        }
    }
}
