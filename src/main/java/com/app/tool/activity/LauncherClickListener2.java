/*
 * On click, starts an image pick through a stored ActivityResultLauncher; mode only decides which
 * activity's static helper launches it.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public LauncherClickListener2(ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 uses PictureWaterActivity's helper and any other value SearchPictureActivity's;
        // no activity reference is kept, only the launcher.
        switch (mode) {
            case 0:
                PictureWaterActivity.launchImagePicker(launcher, view);
                break;
            default:
                SearchPictureActivity.launchImagePicker(launcher, view);
                break;
        }
    }
}
