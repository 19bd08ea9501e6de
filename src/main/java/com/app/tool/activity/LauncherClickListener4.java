/*
 * Starts a picker through the stored result launcher when the view is clicked. Kind 0 uses one
 * activity's helper, and any other value uses the other's.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener4 implements View.OnClickListener {
    public final int kind;
    public final ActivityResultLauncher mode;

    /**
     * The launcher is only held, never created here; the same launcher object is passed on every
     * click.
     */
    public LauncherClickListener4(ActivityResultLauncher activityResultLauncher, int i) {
        this.kind = i;
        this.mode = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExtractAudioActivity.openFilePicker(this.mode, view);
                break;
            default:
                PictureNineActivity.launchImagePicker(this.mode, view);
        }
    }
}
