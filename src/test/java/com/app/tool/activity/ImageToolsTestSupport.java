/*
 * Static helpers shared by Robolectric tool tests. They build solid bitmaps and write them as PNG
 * under external storage, answer the last picker a screen started, press a field's keyboard
 * action, and drive the main looper. waitUntil is the core helper: it alternates idling the looper
 * with real sleeps so that background threads make progress and the results they post get run.
 * pause and the loading-dialog checks are built on it, and loadingGone reads the static
 * Utils.loadDialog.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.utility.tool.Utils;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Pictures, picker answers, keyboard actions and waits shared by the tools' tests. */
public final class ImageToolsTestSupport {
    /**
     * Private so the class is never instantiated; all members are static.
     */
    private ImageToolsTestSupport() {
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel, alpha included, to the given color.
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Writes the picture as PNG below external storage and gives its file uri. */
    static Uri png(String name, Bitmap bitmap) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker the screen started last with the given picture. */
    static void pick(Activity activity, Uri uri) {
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivityForResult removes the request as it returns it; if nothing was
        // started, request is null and the next line fails with a NullPointerException.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Presses the keyboard's action key as a keyboard would: the field's own action, on a one-line field. */
    public static void pressImeAction(EditText field) {
        // Multi-line fields are rejected because a keyboard's enter key there inserts a newline
        // instead of sending the action.
        assertEquals("multi-line field", 0, field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Masks the field's IME options down to the action bits, so flags such as no-extract-UI
        // are dropped; for example, actionSearch with extra flags becomes IME_ACTION_SEARCH.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads), at most 10 s. */
    static void waitUntil(BooleanSupplier condition) {
        // 500 passes of 20 ms is about 10 s plus idle time; on timeout it returns quietly, so
        // callers assert the condition themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the final idle is skipped on this
                // path.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle runs anything posted during the final sleep, for example a dismiss posted
        // just as the condition became true.
        idle();
    }

    /** Runs the main looper for about the given time. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Uses wall-clock time, not the looper's clock; the looper keeps being idled until the
        // time has passed.
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** True when no loading dialog is up. */
    static boolean loadingGone() {
        // A null dialog counts as gone, because no loading dialog has been created yet.
        return Utils.loadDialog == null || !Utils.loadDialog.isShowing();
    }

    static boolean isGrey(int color, int value, int tolerance) {
        // All three channels must be within the tolerance of the value; for example, value 128
        // with tolerance 5 accepts (125, 130, 128) but rejects (120, 128, 128).
        return Math.abs(Color.red(color) - value) <= tolerance && Math.abs(Color.green(color) - value) <= tolerance
                && Math.abs(Color.blue(color) - value) <= tolerance;
    }
}
