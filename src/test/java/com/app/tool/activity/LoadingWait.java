package com.app.tool.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.utility.tool.Utils;

/** Runs the main looper until the screen's loading dialog is gone (a request's answer has arrived). */
final class LoadingWait {
    static void untilDismissed() {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!Utils.loadDialog.isShowing()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
