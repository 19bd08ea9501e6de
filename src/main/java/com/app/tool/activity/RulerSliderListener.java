/*
 * Forwards every slider value change to the owning RulerActivity's updatePixelsPerUnit, with the
 * slider, the new value and whether the user moved it.
 */
package com.app.tool.activity;

import com.google.android.material.slider.Slider;

/**
 * Slider 变化监听适配器
 */
public final class RulerSliderListener implements com.google.android.material.slider.BaseOnChangeListener {
    public final RulerActivity activity;

    public RulerSliderListener(RulerActivity owner) {
        activity = owner;
    }

    @Override
    public final void onValueChange(Object o, float v, boolean b) {
        handleValueChange((com.google.android.material.slider.Slider) o, v, b);
    }

    public final void handleValueChange(Slider slider, float value, boolean fromUser) {
        activity.updatePixelsPerUnit(slider, value, fromUser);
    }
}
