/*
 * Spins the first RotatePan child with an ObjectAnimator on its rotation. The end angle is chosen
 * so that the chosen sector's centre comes to the top, and the listener gets the index once the
 * animation ends. Calls made while a spin is running are ignored.
 */
package com.app.xx1rjk33.tool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/** Holds the wheel (RotatePan) and spins it so that one sector stops under the pointer at the top. */
public class LuckPanLayout extends FrameLayout {
    private static final int TURNS = 6;

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private final Random random = new Random();
    private AnimationEndListener animationEndListener;
    private ObjectAnimator animator;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /** Spins the wheel and stops on sector pos, or on a random sector when pos is negative; delayTime sets the pace. */
    public void rotate(int pos, int delayTime) {
        RotatePan pan = findPan();
        if (pan == null || pan.getSectorCount() == 0 || (animator != null && animator.isRunning())) {
            return;
        }
        int count = pan.getSectorCount();
        final int position = pos < 0 || pos >= count ? random.nextInt(count) : pos;
        float sweep = 360f / count;
        // Taking the rotation modulo 360 keeps the angle small from spin to spin without a visible
        // jump. Since to is at least 2160 + sweep / 2, the wheel always turns forward.
        float from = pan.getRotation() % 360;
        // RotatePan starts sector i at -90 + i * sweep, so this angle brings the sector's middle
        // to -90, the top. Example: with 4 sectors and position 1, to is 2160 + 360 - 135 = 2385.
        // The sector's middle, 45, plus 2385 is 2430, which is -90 modulo 360.
        float to = TURNS * 360 + 360 - (position + 0.5f) * sweep;
        animator = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        // A delayTime of 100 gives a 3000 ms spin.
        animator.setDuration(delayTime * 30L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(position);
                }
            }
        });
        animator.start();
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }
}
