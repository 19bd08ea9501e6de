/*
 * Lets the user pick an image, converts it to greyscale and saves the result. button1 launches a
 * GetContent picker whose result goes to loadImage. loadImage decodes the file behind the URI,
 * runs convertGreyImg on an ARGB_8888 copy, stores the result in bitmap and shows it in img.
 * button2 goes through handleSaveClick, which refuses while bitmap is null and otherwise runs
 * saveImage on a worker thread behind a loading dialog. saveImage writes img's bitmap, has the
 * media scanner index it and reports the path in a toast.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureGreyBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.color.MaterialColors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {
    /**
     * Null until an image has been decoded and converted; handleSaveClick uses it only to check
     * that there is something to save, while saveImage reads the pixels from img.
     */
    private Bitmap bitmap = null;

    /*
     *@describe 本地图片转灰度
     */
    private void loadImage(Uri uri) {
        // A null uri, which GetContent returns when the picker is cancelled, leaves the screen
        // unchanged.
        if (null != uri) {
            // The card is made visible before decoding, so it stays shown even if the decode below
            // fails and the method returns early.
            TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);

            // decodeFile returns null when the path cannot be read or decoded; that case is
            // skipped without any message.
            Bitmap origin = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, uri));
            if (origin == null) {
                return;
            }
            // copy gives an ARGB_8888 bitmap whatever config the file decoded to; convertGreyImg
            // only reads it and returns a new bitmap.
            bitmap = convertGreyImg(origin.copy(Bitmap.Config.ARGB_8888, true));
            binding.img.setImageBitmap(bitmap);
        }
    }

    /*
     *@describe 图片处理法
     */
    /**
     * 图片转灰
     */
    public static Bitmap convertGreyImg(Bitmap img) {
        // Returns a new opaque ARGB_8888 bitmap of the same size and leaves the source unchanged.
        // Pixels are read into one row-major int array, so index width * i + j is row i, column j,
        // and the array holds width * height ints.
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel gets full alpha, so any transparency in the source is dropped.
        int alpha = 0xFF << 24;
        int red, green, blue;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                red = ((grey & 0x00FF0000) >> 16);
                green = ((grey & 0x0000FF00) >> 8);
                blue = (grey & 0x000000FF);
                // Weighted sum of the channels; the weights add up to 1, so the result stays
                // within 0 to 255 and fits one channel. Example: 0xFF804020 gives 128*0.3 +
                // 64*0.59 + 32*0.11 = 79.68, truncated to 79.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                // The same grey value goes into red, green and blue, so 79 becomes 0xFF4F4F4F.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * The string passed to launch is the MIME filter GetContent applies in the picker; the result
     * arrives in the callback registered in initActivity.
     */
    static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 58));
    }

    private void showToast(String path) {
        Toast.makeText(context, stringDecrypt("", 58) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(),
                ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the worker thread started by handleSaveClick; the cast relies on img holding a
     * BitmapDrawable, which setImageBitmap gives it. The file name combines stringDecrypt pieces
     * with the current time from SimpleDateFormat.
     */
    void saveImage() {
        String path = Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 58) + getString(R.string.app_name) + stringDecrypt("", 58), stringDecrypt("", 58) + new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()) + stringDecrypt("", 58));
        // A null path means the save failed; the dialog is dismissed and no toast is shown.
        if (path != null) {
            // The scan callback runs off the UI thread, so the toast is posted with runOnUiThread
            // after the scanned URI is broadcast.
            MediaScannerConnection.scanFile(context,
                    new String[]{path}, null,
                    (path1, uri) -> {
                        Intent intent = new Intent(stringDecrypt("", 58));
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        Utils.loadDialog.dismiss();
                        runOnUiThread(() -> showToast(path));
                    });
        } else {
            Utils.loadDialog.dismiss();
        }
    }

    private void handleSaveClick(View view) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown on the UI thread first; saveImage dismisses it on both outcomes.
            Utils.LoadingDialog(context);
            new Thread(() -> saveImage()).start();
        }
    }

    /**
     * Uses the same two-pass scheme as PictureColorMakeActivity.stringDecrypt, but the first byte
     * is XORed with 73 and the chain uses key ^ 73; any exception is printed and the empty string
     * is returned.
     */
    public static String stringDecrypt(String inputStr, int key) {

        try {
            int keyint = key ^ 73;

            int i = 0;

            int length = (inputStr.length() / 2);
            char[] inputchar_array = inputStr.toCharArray();
            byte[] inputBytes = new byte[length];

            while (!(i >= length)) {

                byte b = (byte) (("").indexOf(inputchar_array[i * 2]) << 4 | ("").indexOf(inputchar_array[i * 2 + 1]));


                inputBytes[i] = b;
                i++;

            }

            i = 0;
            byte a = (byte) (inputBytes[i] ^ 73);
            inputBytes[0] = a;
            while (!(i == length - 1)) {
                byte c = (byte) (inputBytes[i + 1] ^ (byte) keyint ^ a);
                inputBytes[i + 1] = c;
                a = c;
                i++;
            }

            return new String(inputBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // System bar setup; the two flags depend on the current uiMode
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 58));
        binding.toolbar.setSubtitle(stringDecrypt("", 58));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if no action bar is set; setSupportActionBar just above supplies
        // one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> closeActivity(v));
        Utils.setShape(context, binding.bottom, MaterialColors.getColor(context,
                        android.R.attr.colorBackground, R.color.md_theme_background), 0, 3,
                0, 0, 0, 0, 0);
        Utils.setBottomViewPadding(binding.bottom, 10);
        // registerForActivityResult must be called before the activity reaches the started state,
        // so the launcher is registered here and handed to button1's listener.
        ActivityResultLauncher<String> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> loadImage(uri));
        binding.button1.setOnClickListener(v -> launchImagePicker(activityResultLauncher, v));
        binding.button2.setOnClickListener(v -> handleSaveClick(v));
    }

}
