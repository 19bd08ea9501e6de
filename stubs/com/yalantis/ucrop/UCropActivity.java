// Stand-in for uCrop (com.yalantis.ucrop; only an old support-library build is served).
// Crops the source image centrally to the requested aspect ratio with android.graphics, writes it
// to the destination uri (PNG if it ends in .png, JPEG otherwise) and finishes with RESULT_OK and
// the output uri, or RESULT_CANCELED on failure. It shows no UI. Must be declared in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        new Thread(() -> {
            boolean ok;
            try {
                crop(source, destination, x, y);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            runOnUiThread(() -> {
                if (success) {
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
                } else {
                    // On failure this stub returns RESULT_CANCELED with no error, whereas uCrop
                    // finishes with its RESULT_ERROR code and puts the throwable in the result
                    // data.
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        }).start();
    }

    private void crop(Uri source, Uri destination, float x, float y) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream is = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (x > 0 && y > 0) {
            float ratio = x / y;
            if (w > h * ratio) {
                cropW = Math.max(1, Math.round(h * ratio));
            } else {
                cropH = Math.max(1, Math.round(w / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        // Here the format follows the destination's extension, whereas uCrop writes the
        // compression format set in its options, JPEG unless changed.
        boolean png = destination.toString().toLowerCase().endsWith(".png");
        try (OutputStream os = getContentResolver().openOutputStream(destination)) {
            if (os == null || !cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("Cannot write " + destination);
            }
        }
    }
}
