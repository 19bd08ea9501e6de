/*
 * Lets the user pick an image, encodes the chosen file as Base64 on a worker thread, posts it as a
 * form parameter to a URL built from FirstActivity.config, and shows the image decoded from the
 * JSON reply. The steps must run in order: the picker fills path, the process button encodes it
 * into base64, requestImageUpload sends it from the UI thread, and the reply reveals the result
 * card and the save menu item. Saving runs on its own thread, writes the displayed bitmap through
 * Utils.SaveImage, then media-scans the file, broadcasts its Uri and shows a snackbar.
 * Utils.loadDialog is opened before each background step and dismissed on every exit path.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.FirstActivity;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureClarityBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import json.GsonHelper;

import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {
    /**
     * Written on the worker thread in encodePathInBackground and read on the UI thread once
     * runOnUiThread posts requestImageUpload.
     */
    private String base64;
    /**
     * Stays empty until a picker result arrives, so imageToBase64 returns null for it.
     */
    private String path = "";
    /**
     * Set in onCreateOptionsMenu and kept hidden until a reply has put an image in binding.img.
     */
    private MenuItem firstMenuItem;


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",34));
        binding.ctl.setSubtitle(stringDecrypt("",34));
        binding.toolbar.setNavigationOnClickListener(this::invokeBackClick);
        Utils.setBottomViewPadding(binding.linear, 10);
        // Registration happens during initialisation because result launchers must be registered
        // before the activity starts; the launcher is captured by the button1 lambda.
        ActivityResultLauncher<String> pickVisualMedia = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        binding.button1.setOnClickListener(view -> launchImagePicker(pickVisualMedia, view));
        binding.button2.setOnClickListener(this::invokeProcessClick);
    }

    /**
     * The Uri is null when the picker is cancelled, in which case the card and path stay as they
     * were.
     */
    void onImagePicked(Uri selectedImageUri) {
        if (selectedImageUri != null) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            this.path = FileUtil.convertUriToFilePath(context, selectedImageUri);
            binding.path.setText(FileUtil.convertUriToFilePath(context, selectedImageUri));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one handled by case 0 in onOptionsItemSelected.
        menu.add(0, 0, 0, stringDecrypt("",34)).setIcon(R.drawable.twotone_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        firstMenuItem = menu.findItem(0);
        firstMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                Utils.LoadingDialog(context);
                new Thread(() -> {
                    // The cast works because onResponse sets the image with setImageBitmap, which
                    // wraps it in a BitmapDrawable; the file name embeds the current time, so
                    // repeated saves get distinct names.
                    String file = Utils.SaveImage(context, ((BitmapDrawable) (binding.img.getDrawable())).getBitmap(), stringDecrypt("",34) + getString(R.string.app_name) + stringDecrypt("",34), stringDecrypt("",34) + new SimpleDateFormat(stringDecrypt("",34)).format(new Date()) + stringDecrypt("",34));
                    // A null path means the save failed, so the dialog is closed here; otherwise
                    // closing waits for the scan callback.
                    if (file != null) {
                        MediaScannerConnection.scanFile(context, new String[]{file}, null, (scannedPath, uri) -> broadcastSavedImage(file, scannedPath, uri));
                    } else {
                        Utils.loadDialog.dismiss();
                    }
                }).start();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestImageUpload() {
        PostFormBuilder videoSniffRunnable = new PostFormBuilder();
        // The URL is a decoded prefix joined to a value looked up in FirstActivity.config.
        videoSniffRunnable.url = stringDecrypt("",34) + FirstActivity.config.get(stringDecrypt("",34));
        videoSniffRunnable.addParams(stringDecrypt("",34), base64);
        videoSniffRunnable.build().execute(new StringCallback() {
            // Same scheme as the outer decoder, with this callback's own key constants.
            public static String stringDecrypt(String encrypted, int key) {
                try {
                    int length = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        // Each output byte comes from two characters: the first character's index
                        // in the alphabet gives the high nibble and the second's gives the low
                        // nibble, and an odd trailing character is dropped by length / 2.
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    // With the key 73 used below, keyByte is 73 ^ 0x79 = 0x30; later bytes are
                    // XORed with both the previous decoded byte and keyByte.
                    byte keyByte = (byte) (key ^ 0x79);
                    byte previous = (byte) (bytes[0] ^ 0x22);
                    bytes[0] = previous;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ keyByte);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure only closes the dialog; the result card and save item stay hidden.
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // A body that is not a JSON object throws JsonParseException, which is logged
                    // and leaves the views unchanged.
                    HashMap<String, Object> data = GsonHelper.getInstance().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.imgCard.setVisibility(View.VISIBLE);
                    // The value under the decoded key is turned into text and decoded from Base64
                    // into the displayed bitmap.
                    binding.img.setImageBitmap(base64ToFile(String.valueOf(data.get(stringDecrypt("",73)))));
                    firstMenuItem.setVisible(true);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void encodePathInBackground() {
        // Runs off the UI thread because it reads the whole file; null means the path was empty or
        // reading failed.
        base64 = imageToBase64(path);
        if (base64 == null) {
            Utils.loadDialog.dismiss();
            return;
        }
        // The request is built and started from the UI thread.
        runOnUiThread(this::requestImageUpload);
    }

    private void invokeBackClick(View source) {
        onBackPressed();
    }

    private static void launchImagePicker(ActivityResultLauncher interceptor, View control) {
        interceptor.launch(stringDecrypt("",34));
    }

    private void invokeProcessClick(View tributary) {
        // binding.path is filled only by onImagePicked, so empty text means no image has been
        // chosen yet.
        if (TextUtils.isEmpty(binding.path.getText().toString())) {
            Toast.makeText(context, stringDecrypt("",34), Toast.LENGTH_SHORT).show();
        } else {
            Utils.LoadingDialog(context);
            new Thread(this::encodePathInBackground).start();
        }
    }

    public static Bitmap base64ToFile(String base64) {
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        byte[] toByte = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(toByte, 0, toByte.length);
    }

    /**
     * Returns null for an empty path and also when any exception occurs, because encodedString is
     * only assigned after a successful read; NO_WRAP keeps the output on one line for the form
     * field.
     */
    public static String imageToBase64(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        FileInputStream file_reader = null;
        String encodedString = null;
        try {
            file_reader = new FileInputStream(imagePath);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[file_reader.available()];
            file_reader.read(buffer);
            encodedString = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file_reader != null) {
                try {
                    file_reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encodedString;
    }

    void showSnackbar(String saveDirectory) {
        // The message is a decoded prefix followed by the saved path shortened by Utils.JieQu
        // relative to the external storage directory.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("",34) + Utils.JieQu(context, saveDirectory, FileUtil.getExternalStorageDir(), ""), Snackbar.LENGTH_LONG);
        // The action does nothing beyond closing the snackbar.
        snackbar.setAction(stringDecrypt("",34), view -> {
        });
        snackbar.show();
    }

    /**
     * Called from the media-scan callback with the saved file path and the scanned Uri; the
     * snackbar is posted with runOnUiThread because it touches views.
     */
    void broadcastSavedImage(String path, String scannedPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("",34));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        runOnUiThread(() -> showSnackbar(path));
    }

    // Decodes a hex-encoded string and undoes its chained XOR.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // For the key 34 used throughout this class, keyByte is 34 ^ 0x68 = 0x4A, and the
            // first byte alone is XORed with 0x3b; any exception is logged and yields an empty
            // string.
            byte keyByte = (byte) (key ^ 0x68);
            byte previous = (byte) (bytes[0] ^ 0x3b);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ keyByte);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
