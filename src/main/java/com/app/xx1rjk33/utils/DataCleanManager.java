/*
 * getTotalCacheSize sums both cache folders recursively and formats the byte count; clearAllCache
 * empties both but keeps the folders. A missing external folder counts as empty on both paths.
 */
package com.app.xx1rjk33.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** Size and removal of the app's cache folders (internal and external). */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so a file counts with its own length; e.g. a
        // folder with files of 1000 and 2048 bytes sums to 3048.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getFolderSize(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete removes a folder only when it is
            // empty.
            child.delete();
        }
    }
}
