/*
 * Keeps a floating overlay showing the current time of day, refreshed continuously. onCreate
 * builds the overlay through FloatBallView, sets its first text from getTime, and schedules a
 * Runnable on the service's Handler. The Runnable repaints the text and reposts itself every
 * delaytime milliseconds. onDestroy removes the pending task first and then the overlay. Binding
 * to the service returns no interface.
 */
package com.app.xx1rjk33.tool.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.app.xx1rjk33.tool.view.FloatBallView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class FloatingTimeService extends Service {

    /**
     * Repost interval in milliseconds; at 10 the text is refreshed up to about 100 times a second.
     */
    int delaytime = 10;

    /**
     * Tied to the looper of the thread that constructs the service, which is the main thread, so
     * the task can touch the view.
     */
    private final Handler handler = new Handler();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormater = new SimpleDateFormat(stringDecrypt("", 70));


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        createFloatView();
        // The first tick is posted only after createFloatView has already shown an initial time.
        handler.postDelayed(task, delaytime);
    }

    @Override
    public void onDestroy() {

        // Removing the callback before the view means no pending run can update an overlay that is
        // already gone.
        handler.removeCallbacks(task);
        removeFloatView();

        super.onDestroy();
    }


    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        // Fields below are read in the zone looked up by this ID, not the device default; an
        // unrecognized ID falls back to GMT.
        calendar.setTimeZone(TimeZone.getTimeZone(stringDecrypt("", 70)));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));//获取现在时间精确到时
        // Hours below 10 get a prefix; minutes and seconds below follow the same rule.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = stringDecrypt("", 70) + hour;
        }
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));//获取现在时间精确到分
        if (calendar.get(Calendar.MINUTE) < 10) {
            minute = stringDecrypt("", 70) + minute;
        }
        String second = String.valueOf(calendar.get(Calendar.SECOND));//获取现在时间精确到秒
        if (calendar.get(Calendar.SECOND) < 10) {
            second = stringDecrypt("", 70) + second;
        }
        String msecond = String.valueOf(calendar.get(Calendar.MILLISECOND));//获取现在时间精确到毫秒
        // Two thresholds: 5 and 42 each get a prefix, while 250 is used unchanged.
        if (calendar.get(Calendar.MILLISECOND) < 10) {
            msecond = stringDecrypt("", 70) + msecond;
        } else if (calendar.get(Calendar.MILLISECOND) < 100) {
            msecond = stringDecrypt("", 70) + msecond;
        }
        // Joins hour, minute, second and millisecond with a separator between each pair.
        return hour + stringDecrypt("", 70) + minute + stringDecrypt("", 70) + second + stringDecrypt("", 70) + msecond;
    }

    private void createFloatView() {

        FloatBallView.getInstance(this).createFloatView();
        FloatBallView.getInstance(this).updatatest(getTime());
    }

    private void removeFloatView() {
        FloatBallView.getInstance(this).removeFloatView();
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            FloatBallView.getInstance(FloatingTimeService.this).updatatest(getTime());
            // Reposting itself is what keeps the refresh repeating until onDestroy removes it.
            handler.postDelayed(this, delaytime);
        }
    };


    // Decodes an encoded string: pairs of characters form one byte each, then the bytes are XOR-chained with a key.
    public static String stringDecrypt(String src, int writingSystemID) {
        try {
            // Two characters form one byte, so an odd trailing character is ignored.
            int len = src.length() / 2;
            char[] candidate = src.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character's index gives the high four bits and the second character's
                // index gives the low four bits.
                bs[i] = (byte) (("".indexOf(candidate[i * 2]) << 4) | ("".indexOf(candidate[i * 2 + 1])));
            }
            byte key = (byte) (writingSystemID ^ 0x71);
            // Only the first byte uses a fixed constant; each later byte is XORed with the
            // previous decoded byte and the key, so decoding must run left to right.
            byte temp = (byte) (bs[0] ^ 0x3f);
            bs[0] = temp;
            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ bs[i] ^ key);
                bs[i] = temp;
            }
            return new String(bs, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned instead of propagating.
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Exposes the refresh task's Handler so outside code can post to the same queue.
     */
    public static Handler getHandler(FloatingTimeService activity) {
        return activity.handler;
    }
}
