/*
 * Relays slider value changes to PictureWaterActivity's seekbar2Changed handler, passing the value
 * and the fromUser flag through unchanged.
 */
package com.app.tool.activity;

import com.google.android.material.slider.Slider;

import com.google.android.material.slider.BaseOnChangeListener;

public final class PictureWaterSliderListener implements BaseOnChangeListener {
    public final PictureWaterActivity activity;

    public PictureWaterSliderListener(PictureWaterActivity activity) {
        this.activity = activity;
    }

    public final void applySliderChange(Slider slider, float value, boolean fromUser) {
        activity.seekbar2Changed(slider, value, fromUser);
    }

    @Override
    public final void onValueChange(Object o, float value, boolean fromUser) {
        // The generic listener receives the slider as Object; casting here lets applySliderChange
        // take a typed Slider, and any other source would throw.
        applySliderChange((Slider) o, value, fromUser);
    }
}
