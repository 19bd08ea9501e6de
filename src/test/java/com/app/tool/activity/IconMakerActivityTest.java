/*
 * Covers the icon tools. IconMakerActivity renders SVG text passed in through its intent into a
 * square picture, whose side comes from the seekbar, and saves it. IconSearchActivity searches
 * icons on the keyboard's search action. On failure the search must close its loading dialog; with
 * a canned one-icon answer it must list one row and append a further page as one inserted row.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconMakerActivityTest {
    /**
     * The 10 by 10 viewBox is filled entirely by one red rectangle, so every pixel of the render
     * should be pure red at any size.
     */
    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 10 10\">"
            + "<rect width=\"10\" height=\"10\" fill=\"#ff0000\"/></svg>";

    @Test
    public void theChosenIconIsSavedAsAPictureOfTheChosenSize() {
        // IconSearchActivity puts the icon's SVG text under the (hidden, here empty) extra key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconMakerActivity.class)
                .putExtra(Utils.stringDecrypt("", 68), SVG);
        IconMakerActivity activity = Robolectric.buildActivity(IconMakerActivity.class, intent).setup().get();
        // With a side length of 64, the saved picture is expected to be 64 by 64 pixels.
        activity.binding.seekbar.setValue(64);
        // Selecting a menu item with id 0 starts the save here. The save finishes asynchronously,
        // so the test waits for a saved path.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        ImageToolsTestSupport.waitUntil(() -> activity.getSavedPath() != null);
        assertNotNull(activity.getSavedPath());
        Bitmap saved = BitmapFactory.decodeFile(activity.getSavedPath());
        assertEquals(64, saved.getWidth());
        assertEquals(64, saved.getHeight());
        // (32, 32) is the centre of the 64-pixel picture and lies inside the red rectangle.
        assertEquals(Color.RED, saved.getPixel(32, 32));
    }

    @Test
    public void aFailedIconSearchClosesTheLoadingDialog() {
        IconSearchActivity activity = Robolectric.buildActivity(IconSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("cat");
        // The search runs from the keyboard's search action rather than from a button.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertEquals(null, activity.binding.rv.getAdapter());
    }

    // The icons found are listed; a further page is added to the list as new rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void theIconsFoundAreListedAndAFurtherPageIsAddedAsNewRows() {
        // The canned answer holds one icon, an empty 8 by 8 SVG.
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'/>\"}]}}");
        IconSearchActivity search = Robolectric.buildActivity(IconSearchActivity.class).setup().get();
        search.binding.textInputEditText.setText("cat");
        search.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = search.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, search.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
