/*
 * Tests the music search screen. An empty keyword sets an error on the input layout. A real
 * keyword shows the loading dialog, which a failed request closes with no adapter set. The second
 * test feeds a JSON answer straight into the search callback, built by reflection from its class
 * name, then picks the second entry in the type dialog and checks the stored index. The third test
 * checks that an unreadable play answer closes the loading dialog.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.utils.Utils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class MusicKgActivityTest {
    @Test
    public void aKeywordIsSearchedAndAFailedSearchListsNothing() {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText1.setText("moon");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void theAnswersSongsAreListedAndTheChosenTypeIsKept() throws Exception {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        // The loading dialog is created by hand because the callbacks below are called directly,
        // without the click that opens it in the first test.
        Utils.LoadingDialog(activity);

        // the answer keeps its song list under a hidden key ("")
        StringCallback search = (StringCallback) Class.forName("com.app.ui.MusicKgSearchCallback")
                .getConstructor(MusicKgActivity.class).newInstance(activity);
        // Three objects in the array give three rows, and the same size in the activity's list
        // data shows the adapter and the data list stay in step.
        search.onResponse("{\"\":[{\"\":\"Song A\"},{\"\":\"Song B\"},{\"\":\"Song C\"}]}", 0);
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
        assertEquals(3, MusicKgActivity.getListData(activity).size());

        assertEquals(0, MusicKgActivity.getTypeIndex(activity));
        // clickMenuItem(0) presses the options menu item with id 0, which must open the type
        // chooser dialog.
        shadowOf(activity).clickMenuItem(0);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(MusicKgActivity.getTypes(activity).length, types.getListView().getCount());
        // Selecting the second row alone is not checked; the index is read only after the positive
        // button is pressed and the looper idled.
        shadowOf(types.getListView()).performItemClick(1);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MusicKgActivity.getTypeIndex(activity));
    }

    // A song's answer that cannot be read ends the wait.
    @Test
    public void aSongWhoseAnswerCannotBeReadEndsTheWait() {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        Utils.LoadingDialog(activity);
        // The play callback wraps a search callback built on the same activity; an empty body is
        // the unreadable answer.
        new MusicKgPlayCallback(new MusicKgSearchCallback(activity)).onResponse("", 0);
        assertFalse(Utils.loadDialog.isShowing());
    }
}
