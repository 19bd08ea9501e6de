/*
 * Covers the number lookup screen. An empty field shows a toast, and a number opens the loading
 * dialog. A failed request then closes the dialog and leaves the result text empty. With
 * ShadowRequestCall installed and reset, an empty answer closes the loading dialog and shows
 * another dialog. Clicking the toolbar's image button finishes the activity.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.xx1rjk33.utils.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class QqBindingActivityTest {
    @Test
    public void aNumberIsLookedUpAndTheFailedLookupClosesTheLoadingDialog() {
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();

        activity.binding.fab.performClick();
        // showedToast looks through every toast shown so far for one with this text.
        assertTrue(ShadowToast.showedToast(""));

        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // the lookup address is hidden (""), so the request fails: the dialog closes, nothing is shown
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals("", activity.binding.textview.getText().toString());
    }

    // An empty answer shows the error instead of stopping the app.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void anEmptyAnswerShowsTheError() {
        // The shadow is reset before the activity exists, so its state is set before the first
        // request is made.
        ShadowRequestCall.reset("");
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Utils.loadDialog.isShowing());
        // The loading dialog was checked closed just above, so the latest dialog showing here is a
        // different one, the error.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesTheScreen() {
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        // Every ImageButton child of the toolbar is clicked, which finds the navigation button
        // without knowing its id; a toolbar with several would have all of them clicked.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
