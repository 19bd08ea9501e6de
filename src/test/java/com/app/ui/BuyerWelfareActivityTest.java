package com.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.xx1rjk33.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class BuyerWelfareActivityTest {
    @Test
    public void eachRefreshAsksForAnImageAndAFailedAnswerClosesTheLoadingDialog() {
        BuyerWelfareActivity activity = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        // the first image is asked for on start; the address is hidden (""), so the request fails
        assertFalse(Utils.loadDialog.isShowing());

        activity.binding.button1.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);

        // with no picture shown, save does nothing instead of stopping the app
        activity.binding.button2.performClick();
        assertFalse(Utils.loadDialog.isShowing());
    }
}
