/*
 * Splash activity that downloads the app configuration and shares it with the rest of the app
 * through public static fields. initActivity styles the system bars and cards, shows a
 * non-cancelable loading dialog and requests the first of six source URLs. ConfigCallback then
 * fills the static map and lists, or on failure calls back into showSourceDialog so the user can
 * pick another source. Private state such as the retry count, countdown length, Timer and
 * CountdownTask is reached from ConfigCallback and CountdownTask through static accessors.
 * MainActivity is opened either when the countdown ends or from the button.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityFirstBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import com.zhy.http.okhttp.builder.GetBuilder;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * ConfigCallback replaces this map and the list fields below on each successful parse, and
     * other screens read them statically.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> link = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();
    private AlertDialog loadDialog;
    /**
     * Seconds shown by the countdown; 5 is only the starting value, and ConfigCallback overwrites
     * it from config before the timer starts.
     */
    private int duration = 5;
    /**
     * One Timer and one task per activity, created with it; ConfigCallback schedules them, and
     * both exits to MainActivity cancel the Timer.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new CountdownTask(this);

    /**
     * Parallel to titles: index n of each describes the same source, and urls[0] is requested
     * first in initActivity.
     */
    private String[] urls = {
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55)
    };
    private String[] titles = {
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55),
            stringDecrypt("", 55)
    };
    /**
     * Six, equal to the number of entries in urls and titles.
     */
    private final int MAX_TRIES = 6;
    /**
     * Failure count raised by ConfigCallback and also used as the preselected index in the source
     * picker; choosing a source sets it to that source's index.
     */
    private int tries = 0;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        MaterialButton materialbutton1 = binding.materialbutton1;
        // attach the button to the bar settings, choosing mode 2 if none is set yet
        if (materialbutton1 != null) {
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);
        // The loading dialog must exist before the request, because ConfigCallback dismisses it
        // through getLoadDialog in every outcome.
        LoadingDialog(context);
        makeHttpRequest(urls[0]);
    }

    /**
     * The request runs asynchronously, and each call attaches a fresh ConfigCallback bound to this
     * activity, so requests from the picker get the same handling.
     */
    public void makeHttpRequest(String url) {
        GetBuilder builder = new GetBuilder();
        builder.url = url;
        builder.build().execute(new ConfigCallback(this));
    }

    private void LoadingDialog (Context context) {
        // Hiding the keyboard needs a focused view; when there is none, getCurrentFocus returns
        // null and the resulting exception is printed and ignored.
        try {
            ((InputMethodManager) context.getSystemService(stringDecrypt("", 55))).hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDialog = new MaterialAlertDialogBuilder(context).create();
        View view = View.inflate(context, R.layout.dialog_loading, null);
        loadDialog.setView(view);
        // Non-cancelable, so back presses and outside taps cannot hide it; only ConfigCallback's
        // dismiss calls close it.
        loadDialog.setCancelable(false);
        loadDialog.show();
        Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 55))));
        WindowManager.LayoutParams params = loadDialog.getWindow().getAttributes();
        // Square, three fifths of the screen width on both sides, dividing first: a
        // 1080-pixel-wide screen gives 1080 / 5 * 3 = 648 pixels.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.dimAmount = 0.6f;
        loadDialog.getWindow().setAttributes(params);
        loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Lets the user choose one of the six sources, with index i preselected. OK requests the
     * chosen URL and sets tries to its index, so later failures count on from there; Cancel
     * finishes the task, and the dialog cannot be dismissed any other way.
     */
    private void showSourceDialog(int i) {
        String[] items = new String[6];
        String[] links = new String[6];
        for (int idx = 0; idx < 6; idx++) {
            items[idx] = titles[idx];
            links[idx] = urls[idx];
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 55), (dialogInterface, i1) -> {
                    int checkedItem = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    // With no item checked, OK closes the dialog and no request is made.
                    if (checkedItem != -1) {
                        makeHttpRequest(links[checkedItem]);
                        tries = checkedItem;
                    }
                })
                .setNegativeButton(stringDecrypt("", 55), (dialogInterface, i12) -> finishAffinity())
                .setSingleChoiceItems(items, i, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 55));
        dialog.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Nine tenths of the screen width: 1080 / 10 * 9 = 972 pixels.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    public static String stringDecrypt (String str, int key) {
        try {
            int len = str.length() / 2;
            byte [] bytes = new byte [len];
            char [] chars = str.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes [i] = (byte) ("".indexOf (chars [pos]) << 4 |
                        "".indexOf (chars [pos + 1]));
            }
            // For the key 55 used here, k = 0x37 ^ 0x2f = 0x18; apart from this and the first-byte
            // constant, the decoding matches ConfigCallback.stringDecrypt.
            byte k = (byte) (key ^ 0x2f);
            byte last = (byte) (bytes [0] ^ 0x59);
            bytes [0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes [i] ^ k);
                bytes [i] = last;
            }
            return new String (bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // static accessors used by CountdownTask and ConfigCallback
    public static int getDuration(FirstActivity activity) {
        return activity.duration;
    }

    public static TimerTask getTimerTask(FirstActivity activity) {
        return activity.timerTask;
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    public static int getTries(FirstActivity activity) {
        return activity.tries;
    }

    public static void setTries(FirstActivity activity, int tries) {
        activity.tries = tries;
    }

    public static AlertDialog getLoadDialog(FirstActivity activity) {
        return activity.loadDialog;
    }

    /**
     * The index i is preselected in the picker, so it must fall within the six entries.
     */
    public static void openSourceDialog(FirstActivity activity, int i) {
        activity.showSourceDialog(i);
    }

    /**
     * Written by ConfigCallback from config and by CountdownTask on each tick.
     */
    public static void setDuration(FirstActivity activity, int duration) {
        activity.duration = duration;
    }
}
