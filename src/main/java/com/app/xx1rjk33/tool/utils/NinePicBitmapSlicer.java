/*
 * Fixes the grid that BitmapSlicer uses at three by three.
 */
package com.app.xx1rjk33.tool.utils;

public class NinePicBitmapSlicer extends BitmapSlicer {
    @Override
    public int getHorizontalPicNumber() {
        return 3;
    }

    @Override
    public int getVerticalPicNumber() {
        return 3;
    }
}
