/*
 * Changes nothing but the layout the library control bar inflates, supplied through getLayoutId.
 */
package com.app.xx1rjk33.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.ui.R;

/**
 * DKPlayer's on-demand control bar (play, time, seek bar, full screen) with two more buttons,
 * {@code R.id.speed} and {@code R.id.proportion}, whose clicks the screen sets itself.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_vod_control_view;
    }
}
