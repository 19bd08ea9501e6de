/*
 * Static helpers that work on paths as strings. convertUriToFilePath tries a file uri, then the
 * media store's DATA column, then copies the stream into the cache folder, so callers get a path
 * usable with File APIs or null. decodeSampleBitmapFromPath reads the image header first, then
 * decodes once at a power-of-two sample size.
 */
package com.app.xx1rjk33.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers: the shared storage root, folders, text files, picked files and sampled bitmaps. */
public class FileUtil {

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void makeDir(String path) {
        new File(path).mkdirs();
    }

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    public static void writeFile(String path, String content) {
        File file = new File(path);
        // Missing parent folders are made first so the FileOutputStream can be opened; a failed
        // write is only printed and the method returns normally.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file behind a picked uri: its path for a file uri or a media-store entry with one, else a
     * copy of its content in the app's cache.
     */
    public static String convertUriToFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The DATA path is used only if it names an existing file; otherwise the content
                // is copied below.
                if (path != null && new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
            // not a media-store uri
        }
        // The copy keeps the last path segment's file name, so two picked files with the same name
        // land on the same cache file and the later copy replaces the earlier.
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // No stream means nothing to copy, so null is returned.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes the image at the path, sampled down so that it is still at least reqWidth x reqHeight. */
    public static Bitmap decodeSampleBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
