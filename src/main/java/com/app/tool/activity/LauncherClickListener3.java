/*
 * Click listener that passes a stored ActivityResultLauncher and the clicked view to a static
 * launch handler on the compress screen for kind 0, or on the text screen for any other kind.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener3 implements View.OnClickListener {
    public final ActivityResultLauncher launcher;
    // Selects which handler the click is forwarded to.
    public final int                    kind;

    public LauncherClickListener3(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: PictureCompressActivity.onLaunchClick(launcher, view); break;
            default: PictureTextActivity.onLaunchClick(launcher, view); break;
        }
    }
}
