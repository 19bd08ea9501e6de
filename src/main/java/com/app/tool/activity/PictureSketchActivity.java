/*
 * Lets the user pick an image, shows it through a pencil-sketch filter and saves the filtered
 * result to storage. initActivity wires the toolbar, a GetContent picker launcher and two buttons
 * to listener objects, which reach the private handlers through the static invoke methods. Picking
 * decodes the file into the bitmap field and renders it into binding.img through Glide with
 * SketchFilterTransformation. The process button saves on a worker thread while a loading dialog
 * is shown, and that dialog is closed either by saveImage on failure or by onSaveFinished once the
 * media scan reports back.
 */
package com.app.tool.activity;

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

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureSketchBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;

import com.bumptech.glide.request.RequestOptions;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {
    
    /**
     * Mutable copy of the last successfully decoded pick; onProcessClick treats null as "nothing
     * picked yet", and a failed decode leaves the previous value in place.
     */
    private Bitmap bitmap = null;

    private void loadBitmapFromUri(Uri uri) {
        if (uri != null) {
            // Starting the delayed transition before the visibility change animates the card
            // appearing; the card is shown even if decoding then fails.
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            Bitmap origin = BitmapFactory.decodeFile(com.app.xx1rjk33.utils.FileUtil
                            .convertUriToFilePath(context, uri));
            if (origin == null) {
                return;
            }
            // The field gets its own mutable ARGB_8888 copy, so it always holds a 32-bit bitmap
            // whatever config the decoder produced.
            bitmap = origin.copy(Bitmap.Config.ARGB_8888, true);
            // The field keeps the unfiltered copy; the sketch-filtered pixels exist only in
            // binding.img, which is what saveImage later writes out.
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .apply(
                            new RequestOptions().diskCacheStrategy(
                                    DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.bitmapTransform(
                            new SketchFilterTransformation()))
                    .into(binding.img);
        }
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * Static because it needs only the launcher; for GetContent the launch argument is the MIME
     * type filter for the picker.
     */
    private static void onPickClick(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 111));
    }

    private void showSavedPath(String path) {
        Toast.makeText(
                        context,
                        stringDecrypt("", 111)
                                + com.app.utility.tool.Utils.JieQu(
                                        context, path, FileUtil.getExternalStorageDir(), ""),
                        Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Broadcasts an intent carrying contentUri, closes the loading dialog opened by
     * onProcessClick, then posts a DispatchTask with filePath to the UI thread; sketchPath is not
     * read here.
     */
    void onSaveFinished(String filePath, String sketchPath, Uri contentUri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 111));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        com.app.utility.tool.Utils.loadDialog.dismiss();
        runOnUiThread(new com.app.xx1rjk33.adapter.DispatchTask(2, this, filePath));
    }

    /**
     * Writes the bitmap currently shown in binding.img, so it relies on that view holding a
     * BitmapDrawable; the folder name wraps the app name in two stringDecrypt pieces and the file
     * name wraps the current time formatted by SimpleDateFormat.
     */
    private void saveImage() {
        String savedPath =
                com.app.utility.tool.Utils.SaveImage(
                        context,
                        ((BitmapDrawable) binding.img.getDrawable())
                                .getBitmap(),
                        stringDecrypt("", 111)
                                + getString(R.string.app_name)
                                + stringDecrypt("", 111),
                        stringDecrypt("", 111)
                                + new SimpleDateFormat(stringDecrypt("", 111))
                                        .format(new Date())
                                + stringDecrypt("", 111));
        // A null path means nothing was saved, so no scan callback will follow and the dialog must
        // be closed here; on success it stays open for the MediaScanListener path.
        if (savedPath != null) {
            MediaScannerConnection.scanFile(
                    context,
                    new String[] {savedPath},
                    null,
                    new MediaScanListener(this, savedPath, 2));
        } else {
            com.app.utility.tool.Utils.loadDialog.dismiss();
        }
    }

    /**
     * Shows a toast instead of saving when no image has been decoded yet.
     */
    void onProcessClick(View view) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 111), Toast.LENGTH_SHORT).show();
        } else {
            com.app.utility.tool.Utils.LoadingDialog(context);
            // The loading dialog is opened before the worker thread starts, so every dismissal in
            // saveImage or onSaveFinished has a dialog to close.
            new Thread(this::saveImage).start();
        }
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    public static String stringDecrypt(String str, int i) {
        // Reads the input as pairs of characters, each mapped by its index in a lookup alphabet to
        // a high and a low nibble of one byte; the first byte is XORed with a fixed 112 and each
        // later byte with the previous output byte and the key byte.
        try {
            // Integer division drops a trailing odd character.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] =
                        (byte)
                                (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // XOR with 0 leaves the argument unchanged, so a call with 111 uses key byte 111.
            byte b = (byte) (i ^ 0);
            byte b2 = (byte) (bArr[0] ^ 112);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                // Chaining on the previous output means one wrong input byte changes every output
                // byte after it.
                b2 = (byte) (bArr[i4] ^ b2 ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void invokeSaveImage(PictureSketchActivity activity) {
        activity.saveImage();
    }

    public static void invokeLoadBitmapFromUri(PictureSketchActivity activity, Uri uri) {
        activity.loadBitmapFromUri(uri);
    }

    public static void invokeShowSavedPath(PictureSketchActivity activity, String path) {
        activity.showSavedPath(path);
    }

    public static void invokeProcessClick(PictureSketchActivity activity, View view) {
        activity.onProcessClick(view);
    }

    public static void invokePickClick(ActivityResultLauncher launcher, View view) {
        // Takes no activity, since onPickClick needs only the launcher.
        onPickClick(launcher, view);
    }

    public static void invokeSaveFinished(PictureSketchActivity activity, String filePath, String sketchPath, Uri contentUri) {
        activity.onSaveFinished(filePath, sketchPath, contentUri);
    }

    public static void invokeNavigateBack(PictureSketchActivity activity, View view) {
        activity.onNavigateBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The bar options are only collected on the builder until init() applies them, so init
        // must stay last.
        ImmersionBar _immersionBar = ImmersionBar.with(this);
        _immersionBar.transparentBar();
        _immersionBar.titleBar(binding.toolbar);
        // Status bar text and navigation bar icons use the same uiMode test, so they switch
        // together.
        _immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        _immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        _immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 111));
        binding.ctl.setSubtitle(stringDecrypt("", 111));
        binding
                .toolbar.setNavigationOnClickListener(new ActivityClickListener2(this, 4));
        com.app.utility.tool.Utils.setBottomViewPadding(binding.linear, 10);
        // Registered while initActivity runs, as AndroidX requires callers to register before the
        // activity is started; picked content is delivered to ActivityDispatchListener.
        ActivityResultLauncher<String> requestPermissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.GetContent(), new ActivityDispatchListener(4, this));
        // button1 opens the picker through the launcher, and button2 goes through
        // ToolClickDispatcher.
        binding
                .button1
                .setOnClickListener(new LauncherClickListener(requestPermissionLauncher, 1));
        binding
                .button2
                .setOnClickListener(new ToolClickDispatcher(9, this));
    }
}
