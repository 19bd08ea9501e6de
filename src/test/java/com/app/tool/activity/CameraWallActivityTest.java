/*
 * Covers the camera wallpaper flow. Without the camera permission, CameraWallActivity must start
 * nothing; with it, the screen must hide its permission card and launch a chooser that names
 * CameraWallpaperService. The test then creates the service's engine and drives its visibility:
 * showing must start a camera preview on the engine's surface, and hiding must release the camera.
 * The camera helper reads the engine's private field by reflection.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.app.xx1rjk33.tool.service.CameraWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CameraWallActivityTest {
    @Test
    public void offersTheCameraWallpaperWhichShowsTheCameraWhileVisible() throws Exception {
        CameraWallActivity activity = Robolectric.buildActivity(CameraWallActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertNull("no camera permission: no wallpaper", shadowOf(activity).getNextStartedActivity());

        // The activity is rebuilt after the grant so that it checks the permission again from
        // creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the camera permission's name is hidden
        activity = Robolectric.buildActivity(CameraWallActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the wallpaper component as a parcelable extra stored under the
        // empty-string key.
        ComponentName wallpaper = chooser.getParcelableExtra("");
        assertEquals(CameraWallpaperService.class.getName(), wallpaper.getClassName());

        // setupService creates the service, and onCreateEngine hands back the engine that the
        // visibility calls then drive.
        WallpaperService.Engine engine = Robolectric.setupService(CameraWallpaperService.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        Camera camera = camera(engine);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(engine.getSurfaceHolder(), shadowOf(camera).getPreviewDisplay());
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(camera).isReleased());
    }

    /**
     * Throws NoSuchFieldException if the engine class has no field named camera, so renaming that
     * field breaks this test.
     */
    private static Camera camera(WallpaperService.Engine engine) throws ReflectiveOperationException {
        Field field = engine.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(engine);
    }
}
