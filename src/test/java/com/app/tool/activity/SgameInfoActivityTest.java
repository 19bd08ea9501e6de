/*
 * Checks the hero info screen in two stages: the request made on start fails and the list stays
 * without adapter; then a QueryResultCallback given a one-object JSON array gives the list one
 * row, and clicking that row starts BrowserActivity.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SgameInfoActivityTest {
    @Test
    public void aFailedRequestListsNothingAndAListedHeroOpensInTheBrowser() {
        SgameInfoActivity activity = Robolectric.buildActivity(SgameInfoActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        RecyclerView list = activity.binding.rv;
        assertNull(list.getAdapter());

        // The answer the hidden address would give: one hero (every JSON key is the hidden "").
        new QueryResultCallback(activity).onResponse("[{\"\":105.0}]", 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is measured and laid out at 400 by 400 by hand, because a RecyclerView creates
        // no view holders before layout and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is checked only by its component class name.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
    }
}
