/*
 * Checks the text that DeviceInfoUtils.getDeviceAllInfo builds: one labelled line per property,
 * separated by newlines, starting with the brand and model set through ShadowBuild.
 */
package com.app.xx1rjk33.tool.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilsTest {
    @Test
    public void describesTheDevice() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Rocket 9");
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        String info = DeviceInfoUtils.getDeviceAllInfo(context);
        // info is passed as the assertion message, so a failure prints the whole text.
        assertTrue(info, info.startsWith("品牌：Acme\n型号：Rocket 9\n"));
        // The resolution line is the width, then " x ", then the height from the display metrics.
        // Each checked line is enclosed in newlines, so a match inside some other line cannot
        // pass.
        assertTrue(info, info.contains("\n屏幕分辨率：" + screen.widthPixels + " x " + screen.heightPixels + "\n"));
        // The SDK line is expected to read exactly 35.
        assertTrue(info, info.contains("\nSDK：35\n"));
    }
}
