package com.app.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.ui.HiddenColorShadow;
import com.app.xx1rjk33.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class MusicActivityTest {
    @Test
    public void songsAreSearchedListedAndATappedSongIsAskedForItsAddress() {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText1.setText("moon");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // the search address is hidden (""), so the search fails and the list stays empty
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());

        // an answer lists its songs, in either of the two shapes the list knows
        activity.showSongs("{\"\":[{\"name\":\"Moon\",\"artist\":\"A\"},{\"SONGNAME\":\"Sun\",\"ARTIST\":\"B\"}]}");
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1080, 1920);
        activity.binding.rv.getChildAt(1).performClick();
        assertEquals("Sun", activity.binding.nameOne.getText().toString());
        assertEquals("B", activity.binding.nameTwo.getText().toString());
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
    }
}
