package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WechatCoverActivityTest {
    // The article page is fetched from the address typed in; an address that refuses the
    // connection ends with the loading dialog closed and no picture.
    @Test
    public void anArticleThatCannotBeLoadedLeavesNoCover() {
        WechatCoverActivity activity = Robolectric.buildActivity(WechatCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("http://127.0.0.1:9/article");
        activity.binding.button2.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);

        // with no cover shown, save does nothing instead of stopping the app
        activity.binding.button1.performClick();
        assertFalse(Utils.loadDialog.isShowing());
    }

    // A page whose cover address gives no picture ends the wait with no cover.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aCoverThatCannotBeLoadedEndsTheWait() {
        ShadowRequestCall.reset("http://127.0.0.1:9/cover.jpg");
        WechatCoverActivity activity = Robolectric.buildActivity(WechatCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("http://127.0.0.1:9/article");
        activity.binding.button2.performClick();

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);
    }
}
