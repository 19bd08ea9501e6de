/*
 * Hands a stored activity result launcher to a pick-click handler: kind 0 goes to the picture hide
 * screen and any other kind to the sketch screen.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivityResultLauncher launcher;

    /**
     * The same launcher instance is passed unchanged to the handler on every click.
     */
    public LauncherClickListener(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ActivityResultLauncher launcher = this.launcher;
        switch (kind) {
            case 0:
                PictureHideActivity.onPickClick(launcher, view);
                return;
            default:
                PictureSketchActivity.invokePickClick(launcher, view);
                return;
        }
    }
}
