package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.tool.fragment.HotSearchFragment;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {
    // One tab and page per board; a board's list address is hidden, so its refresh fails and the
    // page stays without a list.
    @Test
    public void showsOneTabPerBoardAndAFailedRefreshLeavesThePageEmpty() {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        assertEquals(6, activity.binding.tab.getTabCount());
        assertEquals(6, activity.binding.viewpager.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof HotSearchFragment) {
                assertNull(((HotSearchFragment) page).binding.rv.getAdapter());
            }
        }
    }

    // Opened as ItemOnClick opens it: every board's refresh starts and sends its request.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void everyBoardSendsItsRequestOnOpening() {
        ShadowRequestCall.reset(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class).putExtra("", "hot search");
        Robolectric.buildActivity(HotSearchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(6, ShadowRequestCall.sent.size());
    }

    // Rotation or a restore after process death brings the boards back.
    @Test
    public void theBoardsComeBackWhenTheScreenIsRecreated() {
        ActivityController<HotSearchActivity> boards = Robolectric.buildActivity(HotSearchActivity.class).setup();
        boards.recreate();
        assertEquals(6, boards.get().binding.viewpager.getAdapter().getItemCount());
    }
}
