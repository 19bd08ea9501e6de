/*
 * Counts the splash screen down once per Timer tick and opens MainActivity when it runs out,
 * reading and writing the activity's duration through FirstActivity's static accessors. Its
 * stringDecrypt is the same byte-chain decoder as ConfigCallback's, with different constants.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final FirstActivity activity;

    public CountdownTask(FirstActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("")
    @Override
    public void run() {
        // Timer runs this on its own background thread, so the view update and activity launch are
        // posted to the main thread.
        activity.runOnUiThread(() -> {
            FirstActivity.setDuration(activity, FirstActivity.getDuration(activity) - 1);
            activity.binding.materialbutton1.setText(FirstActivity.getDuration(activity) + stringDecrypt("", 52));
            // Example: with duration 5 from config, ticks show 4, 3, 2 and 1; at 1 the timer is
            // cancelled and MainActivity starts, about four seconds after scheduling.
            if (FirstActivity.getDuration(activity) < 2) {
                FirstActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
            }
        });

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
            // For the key 52 used here, k = 0x34 ^ 0x57 = 0x63.
            byte k = (byte) (key ^ 0x57);
            byte last = (byte) (bytes [0] ^ 0x4a);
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
}
