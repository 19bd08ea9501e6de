/*
 * Collects fourteen facts about the device from Build, the display metrics, ActivityManager memory
 * info and the data partition's StatFs. Each fact is paired with the label at the same index in a
 * string-array resource.
 */
package com.app.xx1rjk33.tool.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.app.ui.R;

/** What the device is: maker, model, system, processor, screen, memory and storage, one "label: value" a line. */
public class DeviceInfoUtils {

    public static String getDeviceAllInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        StatFs data = new StatFs(Environment.getDataDirectory().getPath());
        // This order must match device_info_labels, and that array needs at least as many entries,
        // or labels[i] throws. Memory and storage read as "available / total" in the system's size
        // format.
        String[] values = {
                Build.BRAND,
                Build.MODEL,
                Build.MANUFACTURER,
                Build.DEVICE,
                Build.HARDWARE,
                Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT),
                Build.DISPLAY,
                String.join(", ", Build.SUPPORTED_ABIS),
                String.valueOf(Runtime.getRuntime().availableProcessors()),
                metrics.widthPixels + " x " + metrics.heightPixels,
                String.valueOf(metrics.densityDpi),
                Formatter.formatFileSize(context, memory.availMem) + " / " + Formatter.formatFileSize(context, memory.totalMem),
                Formatter.formatFileSize(context, data.getAvailableBytes()) + " / " + Formatter.formatFileSize(context, data.getTotalBytes()),
        };
        String[] labels = context.getResources().getStringArray(R.array.device_info_labels);
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                info.append('\n');
            }
            // Label and value are joined directly, so any separator belongs to the label text.
            // Lines are split by '\n', with none at the end.
            info.append(labels[i]).append(values[i]);
        }
        return info.toString();
    }
}
