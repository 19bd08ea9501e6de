/*
 * Converts dp and sp values to pixels with the system display metrics, with int variants that
 * truncate.
 */
package com.app.xx1rjk33.tool.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 单位转换工具类
 */
public class DimenUtils {
    /**
     * System resources need no Context, but they ignore per-app configuration overrides.
     */
    private static final Resources sResource = Resources.getSystem();

    static public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, sResource.getDisplayMetrics());
    }

    static public int dp2pxInt(float dp) {
        // The cast truncates toward zero, so 2.75 px becomes 2.
        return (int) dp2px(dp);
    }

    static public float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, sResource.getDisplayMetrics());
    }

    static public int sp2pxInt(float sp) {
        return (int) sp2px(sp);
    }

}
