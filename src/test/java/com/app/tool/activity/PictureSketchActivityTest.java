/*
 * Checks that picking a picture makes the sketch card visible.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        // The card is hidden until a picture has been picked.
        assertEquals(View.GONE, activity.binding.card.getVisibility());
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("sketch.png", ImageToolsTestSupport.solid(8, 8, Color.RED)));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
    }
}
