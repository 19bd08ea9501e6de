/*
 * Checks that the protractor screen shows a live camera preview behind its scale and that its
 * two-button toggle turns the camera off and back on. Robolectric's fake surface holder does not
 * fire its callbacks by itself, so the test calls surfaceCreated by hand; the camera instance is
 * then read from the private field of the CameraManager singleton.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.app.ui.R;
import com.app.xx1rjk33.tool.utils.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivityTest {
    @Test
    public void cameraPictureShowsBehindTheScaleAndTheToggleTurnsItOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the camera permission's name is hidden
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.binding.surface).getFakeSurfaceHolder();
        // Every registered callback is told the surface exists, as a real SurfaceView would report
        // on first layout.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = camera();
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        // Checking b2 hides the surface and releases the camera; the manager's field then reads
        // null, so a later preview needs a new Camera.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(View.INVISIBLE, activity.binding.surface.getVisibility());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(camera());

        // Checking b1 again opens a fresh camera, read anew from the field, and starts its
        // preview.
        activity.binding.toggle.check(R.id.b1);
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    /**
     * Reads the private camera field of CameraManager.get() by reflection and returns null when no
     * camera is open; it throws if the field no longer exists.
     */
    private static Camera camera() throws ReflectiveOperationException {
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }
}
