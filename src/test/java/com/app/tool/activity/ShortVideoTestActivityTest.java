package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemSniffVideoBinding;
import com.app.xx1rjk33.tool.adapter.ParseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTestActivityTest {
    // The link goes through its redirects, then to a hidden parse API that cannot be reached:
    // the loading dialog closes and the list stays empty.
    @Test
    public void aLinkThatCannotBeParsedLeavesTheListEmpty() {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        activity.binding.textInputEditText.setText("not a link");
        activity.binding.fab.performClick();
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        Utils.loadDialog = null;
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the parse shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter().getItemCount() == 0);
    }

    // A video row bound to another video while its thumbnail is on the way does not show that late thumbnail.
    // (A row's type comes from hidden strings, so the video row is bound as one directly.)
    @Test
    public void aRowBoundAgainGetsNoLateThumbnailOfItsEarlierVideo() throws InterruptedException {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        HashMap<String, Object> first = new HashMap<>(), second = new HashMap<>();
        first.put("", "1");
        second.put("", "2");
        ShadowMediaMetadataRetriever.addFrame("1", new HashMap<>(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ParseAdapter adapter = new ParseAdapter(new ArrayList<>(List.of(first, second)));
        BaseAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.onBindView(row.binding, first, 0, 1, adapter.data);
        // wait until the first video's thumbnail is on its way to the (paused) main looper
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        adapter.onBindView(row.binding, second, 1, 1, adapter.data);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(((ItemSniffVideoBinding) row.binding).image.getDrawable());
    }
}
