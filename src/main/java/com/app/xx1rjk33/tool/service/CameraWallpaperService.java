/*
 * Runs a live wallpaper whose engine shows the back camera's preview on the wallpaper surface
 * while it is visible. Each engine owns one camera. Becoming visible opens it and starts the
 * preview. Hiding, losing the surface or destroying the engine stops and releases it, so the
 * camera is held only while the wallpaper is seen.
 */
package com.app.xx1rjk33.tool.service;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The transparent wallpaper: while the home screen shows, the back camera's picture is its background. */
@SuppressWarnings("deprecation")
public class CameraWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    class CameraEngine extends Engine {
        private Camera camera;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                startPreview();
            } else {
                stopPreview();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            stopPreview();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stopPreview();
            super.onDestroy();
        }

        /**
         * The null check makes repeated visible events harmless. On any failure the half-opened
         * camera is released and left null, so the next visible event tries again.
         */
        private void startPreview() {
            if (camera != null) {
                return;
            }
            try {
                camera = Camera.open();
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(getSurfaceHolder());
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                stopPreview();
            }
        }

        private void stopPreview() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
}
