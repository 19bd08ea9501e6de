/*
 * A video controller with no layout resource of its own (getLayoutId is 0) that never asks for the
 * network warning.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** Controller of the vertical feed: no bar of its own, its page view (TikTokView) is the control. */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
