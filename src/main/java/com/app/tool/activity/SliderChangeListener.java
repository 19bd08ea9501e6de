/*
 * Forwards slider value changes to PictureWaterActivity.seekbar1Changed, passing the new value and
 * whether the user caused it. The Object overload satisfies the generic listener interface and
 * casts to Slider, so registering this listener on a widget other than a Slider throws
 * ClassCastException.
 */
package com.app.tool.activity;

import com.google.android.material.slider.Slider;

import com.google.android.material.slider.BaseOnChangeListener;

public final class SliderChangeListener implements BaseOnChangeListener {

    public final PictureWaterActivity activity;

    public SliderChangeListener(PictureWaterActivity activity) {
        this.activity = activity;
    }

    public final void onValueChange(Slider slider, float val, boolean fromUser) {
        activity.seekbar1Changed(slider, val, fromUser);
    }

    // Untyped entry point of the listener interface; forwards to the Slider overload.
    @Override
    public final void onValueChange(Object slider, float val, boolean fromUser) {
        onValueChange((Slider) slider, val, fromUser);
    }
}
