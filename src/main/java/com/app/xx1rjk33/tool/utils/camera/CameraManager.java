/*
 * Keeps one process-wide camera wrapper tied to an Application. init must run before get, which
 * otherwise returns null. openDriver opens the camera once and starts its preview once, tracked by
 * previewing, while stopPreview and closeDriver undo these two steps separately.
 */
package com.app.xx1rjk33.tool.utils.camera;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** Opens the back camera and shows its preview on a surface (the protractor's background). */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Application application;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        // Calling init again with the same Application keeps the existing wrapper and its camera.
        if (cameraManager == null || cameraManager.application != application) {
            cameraManager = new CameraManager(application);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera if needed and starts its preview on the holder's surface, upright in portrait. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Call stopPreview first. release does not reset previewing, and a later openDriver starts the
     * preview only while previewing is false.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
