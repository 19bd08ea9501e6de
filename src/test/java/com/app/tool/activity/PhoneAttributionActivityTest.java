/*
 * Runs the phone attribution lookup: clicking button2 queries the number in the text field, with
 * the loading dialog up while the request runs. Both tests go through a failure. In each, the
 * loading dialog must close and the last dialog shown must carry the exception text in its message
 * view: a network failure for the unreachable address, and a NullPointerException when the answer
 * has no data object.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.app.utility.tool.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneAttributionActivityTest {
    // The attribution API address is hidden, so the request fails: the error is offered for copying.
    @Test
    public void aQueryThatCannotReachTheApiShowsTheError() {
        PhoneAttributionActivity activity = Robolectric.buildActivity(PhoneAttributionActivity.class).setup().get();
        activity.binding.textInputEditText.setText("13800138000");
        activity.binding.button2.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // ShadowDialog.getLatestDialog returns the most recently shown dialog. That is expected to
        // be the error dialog, not the closed loading one.
        Dialog copy = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) copy.findViewById(android.R.id.message)).getText().toString().contains("Exception"));
    }

    // An answer without its data object (an unknown number) shows the error instead of stopping the app.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void anAnswerWithoutItsDataShowsTheError() {
        // An empty JSON object: the request succeeds, but the reply lacks the fields the screen
        // reads.
        ShadowRequestCall.reset("{}");
        PhoneAttributionActivity activity = Robolectric.buildActivity(PhoneAttributionActivity.class).setup().get();
        activity.binding.textInputEditText.setText("10000");
        activity.binding.button2.performClick();
        // One second of main-looper time delivers the answer and lets the error dialog be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(Utils.loadDialog.isShowing());
        Dialog copy = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) copy.findViewById(android.R.id.message)).getText().toString().contains("NullPointerException"));
    }
}
