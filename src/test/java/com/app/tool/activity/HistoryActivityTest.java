package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.FrameLayout;

import com.app.utility.tool.ShadowVpn;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemHistoryBinding;
import com.app.xx1rjk33.tool.adapter.HistoryAdapter;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    // Today's events load on start from a hidden address: the request fails, the dialog closes.
    @Test
    public void todaysEventsThatCannotBeLoadedLeaveAnEmptyList() {
        Utils.loadDialog = null;
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertNotNull("the query shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null);
    }

    // With a VPN connected no events are asked for, so no wait is left up.
    @Test
    @Config(shadows = {ShadowVpn.class, ShadowRequestCall.class})
    public void withAVpnConnectedNothingIsAskedForAndNoWaitIsLeftUp() {
        ShadowRequestCall.reset(null);
        Robolectric.buildActivity(HistoryActivity.class).setup();
        assertTrue(ShadowRequestCall.sent.isEmpty());
        assertFalse(Utils.loadDialog.isShowing());
    }

    // A picked day whose events cannot be loaded leaves the title on the day whose events are shown.
    @Test
    public void aPickedDayThatCannotBeLoadedLeavesTheShownDayInTheTitle() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        activity.binding.ctl.setSubtitle("shown day"); // the hidden date format gives every day as ""
        activity.binding.fab.performClick();
        ImageToolsTestSupport.idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialDatePicker).findFirst().get();
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        ImageToolsTestSupport.idle();
        assertEquals("shown day", String.valueOf(activity.binding.ctl.getSubtitle()));
    }

    // A row bound to another event before its picture arrives gets neither that picture nor its colour,
    // and a row bound again before its colour is picked does not get that colour.
    @Test
    public void aRowBoundAgainGetsNoLatePictureOrColourOfItsEarlierEvent() throws IOException {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        List<Runnable> palettes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(palettes::add);
        HashMap<String, Object> red = new HashMap<>(), missing = new HashMap<>();
        red.put("", ImageToolsTestSupport.png("history-red.png", ImageToolsTestSupport.solid(8, 8, Color.RED)).getPath());
        missing.put("", "/missing.png");
        HistoryAdapter adapter = new HistoryAdapter(new ArrayList<>(List.of(red, missing)));
        BaseAdapter.ViewHolder a = adapter.onCreateViewHolder(new FrameLayout(activity), 0), b = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        ItemHistoryBinding rowA = (ItemHistoryBinding) a.binding, rowB = (ItemHistoryBinding) b.binding;
        int colour = rowA.layout.getCardBackgroundColor().getDefaultColor();
        adapter.onBindViewHolder(a, 0);
        adapter.onBindViewHolder(b, 0);
        adapter.onBindViewHolder(a, 1); // a shows another event before its picture arrives
        ImageToolsTestSupport.waitUntil(() -> rowB.image.getDrawable() != null);
        adapter.onBindViewHolder(b, 1); // b shows another event before its colour is picked
        palettes.forEach(Runnable::run);
        ImageToolsTestSupport.idle();
        assertNull(rowA.image.getDrawable());
        assertEquals(colour, rowA.layout.getCardBackgroundColor().getDefaultColor());
        assertEquals(colour, rowB.layout.getCardBackgroundColor().getDefaultColor());
    }
}
