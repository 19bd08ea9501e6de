/*
 * Checks that PictureColorActivity lists a picture's main colours with the most frequent first,
 * and that clicking a colour card then confirming the dialog copies that colour's text to the
 * clipboard. The test picture has two colours with a known pixel count for each.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorActivityTest {
    @Test
    public void theMainColoursAreListedMostFrequentFirstAndOneCanBeCopied() throws Exception {
        // The picture is 40x40 red with its bottom 10 rows blue, which is 1200 red pixels against
        // 400 blue, so red must come first.
        Bitmap picture = ImageToolsTestSupport.solid(40, 40, Color.RED);
        for (int x = 0; x < 40; x++) {
            for (int y = 30; y < 40; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("colours.png", picture));
        // Exactly two colours are expected because the picture contains only red and blue.
        assertEquals(2, activity.getColors().size());
        int first = activity.getColors().get(0);
        // Loose channel bounds allow for small shifts from encoding and decoding the PNG.
        assertTrue(Color.red(first) > 240 && Color.blue(first) < 10);
        int second = activity.getColors().get(1);
        assertTrue(Color.blue(second) > 240 && Color.red(second) < 10);
        // The first card in the colours layout stands for the most frequent colour.
        View card = activity.binding.colors.getChildAt(0);
        card.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the clipboard write started by the positive button has run before the clipboard
        // is read.
        ImageToolsTestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text comes from the activity's own colorText, so the test does not depend
        // on its format.
        assertEquals(PictureColorActivity.colorText(first), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
