/*
 * Shows a small draggable overlay window with a text, through one lazily built instance tied to
 * the application context. createFloatView adds the window once, and updatatest changes the text.
 * removeFloatView takes the window down and drops the instance, so the next getInstance builds a
 * fresh view. drag moves the window by changing the shared layout params.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.app.xx1rjk33.databinding.LayoutFloatviewBinding;

/** The floating clock: one overlay window above all apps showing a text; it can be dragged. */
public class FloatBallView {
    private static FloatBallView instance;

    private final WindowManager windowManager;
    private final LayoutFloatviewBinding binding;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean shown;

    private FloatBallView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = LayoutFloatviewBinding.inflate(LayoutInflater.from(context));
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android 8.0 on, and TYPE_PHONE before
        // it. Either one needs the draw-over-other-apps permission before addView.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With TOP | START gravity, params.x and params.y are offsets from the screen's top-left
        // corner, and drag adds the finger's movement to them.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        binding.getRoot().setOnTouchListener(this::drag);
    }

    public static synchronized FloatBallView getInstance(Context context) {
        if (instance == null) {
            instance = new FloatBallView(context.getApplicationContext());
        }
        return instance;
    }

    public void createFloatView() {
        if (!shown) {
            windowManager.addView(binding.getRoot(), params);
            shown = true;
        }
    }

    public void updatatest(String text) {
        binding.condstext.setText(text);
    }

    public void removeFloatView() {
        if (shown) {
            windowManager.removeView(binding.getRoot());
            shown = false;
        }
        synchronized (FloatBallView.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private float downX, downY;
    private int startX, startY;

    /**
     * Raw screen coordinates are used because the window moves under the finger, which would shift
     * view-relative ones. Example: a touch down at (500, 800) on a window at (100, 200), then a
     * move to (530, 760), places the window at (130, 160).
     */
    private boolean drag(android.view.View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x = startX + (int) (event.getRawX() - downX);
                params.y = startY + (int) (event.getRawY() - downY);
                if (shown) {
                    windowManager.updateViewLayout(binding.getRoot(), params);
                }
                return true;
            default:
                return false;
        }
    }
}
