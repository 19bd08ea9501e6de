/*
 * Puts three unrelated callbacks in one class. It is a stream-extractor factory that yields a
 * single TabListener, a slider label formatter chosen by selector, and an animation listener that
 * moves a view vertically. Only formatLabel reads the selector.
 */
package com.app.tool.activity;

import android.animation.ValueAnimator;
import android.net.Uri;

import java.util.Map;

import parser.TabListener;

/**
 * 提取器工厂适配器
 */
public final class ExtractorFactory implements com.google.android.material.slider.LabelFormatter, extractor.StreamExtractorFactory,
        com.google.android.material.internal.MultiViewUpdateListener.Listener {
    public final int selector;

    /**
     * Each call builds a new one-element array holding a new TabListener.
     */
    public final extractor.StreamExtractor[] createExtractors() {
        return new extractor.StreamExtractor[]{new TabListener()};
    }

    public ExtractorFactory(int s) {
        selector = s;
    }

    @Override
    public final extractor.StreamExtractor[] createExtractors(Uri u, Map m) {
        return createExtractors();
    }

    @Override
    public final String formatLabel(float v) {
        switch (selector) {
            case 0:
                return com.app.tool.activity.DrawActivity.formatSliderLabel(v);
            default:
                return PictureTextActivity.formatSliderLabel(v);
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator v, android.view.View view) {
        // Expects the animator to produce Float values; any other value type makes this cast throw
        // ClassCastException.
        view.setTranslationY((Float) v.getAnimatedValue());
    }
}
