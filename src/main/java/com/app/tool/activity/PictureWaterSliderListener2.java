/*
 * Adapts the slider library's generic change callback to the watermark screen: onValueChange casts
 * its untyped source to Slider and forwards the value and the user-change flag unchanged to
 * seekbar3Changed.
 */
package com.app.tool.activity;

import com.google.android.material.slider.Slider;

import com.google.android.material.slider.BaseOnChangeListener;

public final class PictureWaterSliderListener2 implements BaseOnChangeListener {
    public final PictureWaterActivity activity;

    public PictureWaterSliderListener2(PictureWaterActivity activity) {
        this.activity = activity;
    }

    public final void handleSliderChange(Slider slider, float value, boolean fromUser) {
        activity.seekbar3Changed(slider, value, fromUser);
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        handleSliderChange((Slider) slider, value, fromUser);
    }
}
