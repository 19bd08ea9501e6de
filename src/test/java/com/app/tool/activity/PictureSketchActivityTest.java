/*
 * Tests only the picking side of the sketch screen. The result card goes from GONE to VISIBLE once
 * a decodable picture is picked. A file that does not decode leaves the screen open with an empty
 * image view. Both tests click button1 before ImageToolsTestSupport.pick delivers the file.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The sketch filter itself (glide-transformations over GPUImage) draws with OpenGL ES, which the
 * JVM host does not have; the test covers picking the picture that the filter is applied to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSketchActivityTest {
    @Test
    public void aPickedPictureIsTakenForTheSketch() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        // The card is GONE before any pick, so the later VISIBLE check shows that the pick itself
        // revealed it.
        assertEquals(View.GONE, activity.binding.card.getVisibility());
        activity.binding.button1.performClick();
        // The picture's colour does not matter here; only the card's visibility is checked
        // afterwards.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("sketch.png", ImageToolsTestSupport.solid(8, 8, Color.RED)));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
    }

    @Test
    public void aPickedFileThatIsNoPictureIsPassedOver() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        activity.binding.button1.performClick();
        // The file has a picture's name but plain text as content, so decoding it fails.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.png");
        Files.writeString(notes.toPath(), "not a picture");
        ImageToolsTestSupport.pick(activity, Uri.fromFile(notes));
        // The screen stays open and no drawable is set, so the bad file was passed over without
        // effect.
        assertFalse(activity.isFinishing());
        assertNull(activity.binding.img.getDrawable());
    }
}
