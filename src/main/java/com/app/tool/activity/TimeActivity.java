/*
 * Shows a full-screen clock that keeps the screen on and updates a ticker view and a text view
 * once a second from a background Timer, posting each update to the UI thread. Tapping the screen
 * shows or hides a control layout, the add and minus buttons resize the ticker text, and the
 * colour button swaps background and text colours with animations, with isLightMode recording
 * which way the next swap goes. The date patterns and the animated property name come from
 * stringDecrypt, which turns character pairs into bytes and undoes a chained XOR. The timer lives
 * as long as the activity and is cancelled in onDestroy.
 */
package com.app.tool.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityTimeBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.material.color.MaterialColors;

public class TimeActivity extends BaseActivity<ActivityTimeBinding> {
    /**
     * One timer thread per activity instance; it runs the clock task and must be cancelled in
     * onDestroy, or it keeps firing after the views are gone.
     */
    private final Timer timer = new Timer();
    // true while the light colours are shown; the next click switches to the dark ones
    private boolean isLightMode;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {

        // Hides the status and navigation bars and lays content under them, so the clock fills the
        // whole display.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The overshoot interpolator makes each changing character swing slightly past its target
        // before settling, and the character list is limited to the ten digits.
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        binding.tickerView.setCharacterLists("0123456789");

        TimerTask timerTask = new TimerTask() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, and views may only be touched on
                // the UI thread, so every update is posted there.
                runOnUiThread(() -> {
                    // The toggle's checked button is read on every tick, so switching it takes
                    // effect within one second without rescheduling anything.
                    if (binding.toggle.getCheckedButtonId() == R.id.b1) {
                        // A new formatter is built on each tick from the pattern that
                        // stringDecrypt returns for index 92.
                        binding.tickerView.setText(new SimpleDateFormat(stringDecrypt("", 92)).format(new Date()));
                        binding.textView.setText(new SimpleDateFormat(stringDecrypt("", 92)).format(new Date()));
                    }else {
                        binding.tickerView.setText(new SimpleDateFormat(stringDecrypt("", 92)).format(new Date()));
                        binding.textView.setText(new SimpleDateFormat(stringDecrypt("", 92)).format(new Date()));
                    }

                });
            }

            // Same decoding as the activity's stringDecrypt, but with this task's own keys
            public static String stringDecrypt(String encodedString, int index) {
                try {
                    int len = encodedString.length();
                    int dataLength = len / 2;

                    //Convert String to byte data
                    char[] data = encodedString.toCharArray();
                    byte[] encodedBytes = new byte[dataLength];
                    for (int i = 0; i < dataLength; i++) {
                        // Each pair of characters gives one byte: the first character's position
                        // in the lookup string is the high four bits and the second's is the low
                        // four; with an odd length the last character is dropped by len / 2.
                        encodedBytes[i] = (byte) ("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1]));
                    }

                    //Base key, combined with the index
                    int key = 0x4b;
                    byte[] decodedBytes = new byte[dataLength];

                    // Only the low eight bits of index count after the cast; for example, 92 turns
                    // the key 0x4b into 0x4b ^ 0x5c = 0x17.
                    key ^= (byte) index;

                    decodedBytes[0] = (byte) (0x32 ^ encodedBytes[0]);
                    for (int j = 1; j < dataLength; j++) {
                        // Each output byte depends on the one decoded before it, so bytes must be
                        // decoded strictly in order from index 0.
                        decodedBytes[j] = (byte) (decodedBytes[j - 1] ^ encodedBytes[j] ^ key);
                    }
                    return new String(decodedBytes, "");

                } catch (Exception e) {
                    // Any exception, such as input too short to fill byte 0 or an unknown charset
                    // name, is printed and the method falls through to return an empty string.
                    e.printStackTrace();
                }
                return "";
            }
        };

        // The first run is immediate, then every 1000 ms; fixed-rate scheduling runs late ticks
        // back to back to keep the average rate.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        binding.getRoot().setOnClickListener(v -> {
            // The transition must begin before the visibility change so it can record the starting
            // layout and animate to the new one.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.layout.setVisibility(binding.layout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        });

        binding.add.setOnClickListener(v -> {
            // Each click adds 10 to the current size as returned by getTextSize, so repeated
            // clicks accumulate.
            binding.tickerView.setTextSize(binding.tickerView.getTextSize() + 10);

        });

        binding.minus.setOnClickListener(v -> {
            binding.tickerView.setTextSize(binding.tickerView.getTextSize() - 10);
        });


        // The whole uiMode value must equal night-yes combined with the normal UI type; any other
        // combination, including other UI types at night, counts as light mode.
        if (getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) {

            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_4_24));

            isLightMode = true;
        } else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_low_24));

            isLightMode = false;
        }
        binding.color.setOnClickListener(v -> {
            if (isLightMode) {
                binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_low_24));

                // The root moves from the background colour to the on-background colour, while the
                // two text views below move the opposite way, so text keeps contrasting with the
                // background throughout the 800 ms.
                ObjectAnimator animator = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 4), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground));
                animator.setDuration(800);
                // ofInt alone would interpolate the packed colour as a plain number, producing
                // unrelated colours in between; ArgbEvaluator blends each channel separately.
                animator.setEvaluator(new ArgbEvaluator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 4), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
                animator2.setDuration(800);
                animator2.setEvaluator(new ArgbEvaluator());
                animator2.setRepeatMode(ValueAnimator.RESTART);
                animator2.start();

                ObjectAnimator animator4 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 4), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
                animator4.setDuration(800);
                animator4.setEvaluator(new ArgbEvaluator());
                animator4.setRepeatMode(ValueAnimator.RESTART);
                animator4.start();
                // The flag flips only after the animations start, so the next click runs the
                // reverse branch.
                isLightMode = false;
            } else {
                binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_4_24));


                // Mirror of the branch above: the root returns to the background colour and the
                // text views to the on-background colour.
                ObjectAnimator animator = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 4), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
                animator.setDuration(800);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 4), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground));
                animator2.setDuration(800);
                animator2.setEvaluator(new ArgbEvaluator());
                animator2.setRepeatMode(ValueAnimator.RESTART);
                animator2.start();

                ObjectAnimator animator4 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 4), MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), MaterialColors.getColor(context, 2130903349, R.color.md_theme_onBackground));
                animator4.setDuration(800);
                animator4.setEvaluator(new ArgbEvaluator());
                animator4.setRepeatMode(ValueAnimator.RESTART);
                animator4.start();
                isLightMode = true;
            }


        });


    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from posting updates to the
        // destroyed activity's views.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Same scheme as the task's decoder but with base key 0x31 and first-byte constant 0x7d; index
     * 4, for example, makes the key 0x31 ^ 0x04 = 0x35.
     */
    public static String stringDecrypt(String encodedString, int index) {
        try {
            int len = encodedString.length();
            int dataLength = len / 2;

            //Convert String to byte data
            char[] data = encodedString.toCharArray();
            byte[] encodedBytes = new byte[dataLength];
            for (int i = 0; i < dataLength; i++) {
                encodedBytes[i] = (byte) ("".indexOf(data[2 * i]) << 4 | "".indexOf(data[2 * i + 1]));
            }

            //Convert byte data to integer data
            int[] intData = new int[encodedBytes.length];
            for (int i = 0; i < encodedBytes.length; i++) {
                // Widening sign-extends negative bytes, but only the low eight bits survive the
                // later cast back to byte, so the result matches XOR on bytes.
                intData[i] = encodedBytes[i];
            }

            //Base key, combined with the index
            int key = 0x31;
            byte[] decodedBytes = new byte[intData.length];

            key ^= (byte) index;

            decodedBytes[0] = (byte) (0x7d ^ intData[0]);
            for (int j = 1; j < intData.length; j++) {
                decodedBytes[j] = (byte) (decodedBytes[j - 1] ^ intData[j] ^ key);
            }
            return new String(decodedBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
