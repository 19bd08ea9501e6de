/*
 * Tests HotSearchFragment's pull-to-refresh list. Adding the fragment starts a refresh that
 * requests the list. A failed request ends the refresh with no adapter set, and a successful
 * answer becomes one row per array element. The second test replaces the HTTP call with
 * ShadowRequestCall, whose reset supplies the answer body and whose sent list records each request
 * made.
 */
package com.app.xx1rjk33.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HotSearchFragmentTest {
    @Test
    public void theListIsAskedForOnOpeningAndAFailedAnswerEndsTheRefreshWithNoList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // its host screen is not in the tree; the list address comes from there: here it is hidden ("")
        HotSearchFragment fragment = new HotSearchFragment("");
        // commitNow attaches the fragment synchronously, so its view and the running refresh exist
        // when the next line checks them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the refresh starts on opening
        assertEquals(RefreshState.PullDownToRefresh, fragment.binding.srl.getState());
        // Three seconds of looper time let the request fail and the refresh state return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(RefreshState.None, fragment.binding.srl.getState());
        // On failure no adapter is set at all, rather than an empty one.
        assertNull(fragment.binding.rv.getAdapter());
    }

    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void openingSendsTheRequestAndTheAnswerIsLaidOutAsRows() {
        // The answer's array holds two objects, so two rows are expected.
        ShadowRequestCall.reset("{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HotSearchFragment fragment = new HotSearchFragment("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Opening sends exactly one request. Laid-out children in the list show that the adapter's
        // items became rows.
        assertEquals(1, ShadowRequestCall.sent.size());
        assertEquals(2, fragment.binding.rv.getAdapter().getItemCount());
        assertTrue(fragment.binding.rv.getChildCount() > 0);
    }
}
