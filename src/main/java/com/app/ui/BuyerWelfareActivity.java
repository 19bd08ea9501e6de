/*
 * Fetches an image address with an HTTP GET, parses the JSON reply into a map, and shows the
 * bitmap it names in binding.img through Glide. The refresh button repeats the fetch. The save
 * button writes the bitmap on screen to storage on a worker thread, then media-scans it,
 * broadcasts its URI and shows a toast. The shared Utils loading dialog is opened before each
 * network or save step and dismissed on every callback path. Every user-visible text and key comes
 * from stringDecrypt.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityBuyerWeifareBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {

    /**
     * Opens the loading dialog before the request. Both onError and onResponse dismiss it.
     */
    private void getImage() {
        Utils.LoadingDialog(context);
        GetBuilder request = new GetBuilder();
        // This call is outside the anonymous callback, so it uses the outer static stringDecrypt.
        request.url = stringDecrypt("", 37);
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ex, int id) {
                // A failed request only closes the dialog, so the previous image stays on screen.
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // Malformed JSON throws JsonParseException, which is caught below and leaves
                    // the current image unchanged.
                    HashMap<String, Object> json = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType()); //将string转成GSON
                    // Glide and view access run on the main thread, not on the HTTP callback
                    // thread.
                    runOnUiThread(() -> loadImage(json));
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Skipping the memory cache and using DiskCacheStrategy.NONE makes each refresh
            // download the bitmap again instead of reusing the last one.
            private void loadImage(HashMap<String, Object> json) {
                // Inside this callback class, the unqualified stringDecrypt resolves to the inner
                // method below, not to the outer static one.
                com.bumptech.glide.RequestBuilder<Bitmap> build = Glide.
                        with(context).asBitmap().load(json.get(stringDecrypt("", 64))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                build.into(new BitmapImageViewTarget(binding.img) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        // A null bitmap is ignored and the old picture is kept.
                        if (bitmap != null) {
                            // Animates the layout change caused by swapping the bitmap.
                            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
                            runOnUiThread(() -> binding.img.setImageBitmap(bitmap));
                        }
                    }
                });
            }

            // Same decoder as the outer static method, but with constants 0x6d and 0x40. It
            // shadows that method for every call made inside this callback.
            public String stringDecrypt(String str, int key) {

                String decrypt = "";

                try {
                    int big = 1;
                    int small = 0;

                    int strLength = str.length();
                    // Two characters form one byte, and integer division drops an odd trailing
                    // character.
                    int bytesLength = strLength / 2;//每两个字符代转换成一个字节

                    char[] ch = str.toCharArray();
                    byte[] bytes = new byte[bytesLength];//将字符串转成字节数组

                    while (small < bytesLength) {
                        // Each character's position in the lookup string gives one 4-bit nibble,
                        // high nibble first.
                        int firstHalf = "".indexOf(ch[big * 2 - 2]);//前半部分
                        int secondHalf = "".indexOf(ch[big * 2 - 1]);//后半部分
                        big++;
                        small++;
                        // For example, positions 3 and 10 combine to 3<<4|10 = 0x3A.
                        bytes[small - 1] = (byte) (firstHalf << 4 | secondHalf);//移位与或后赋值
                    }

                    // For example, key 64 gives 0x40^0x6d = 0x2d.
                    byte b = (byte) (key ^ 0x6d);
                    bytes[0] ^= 0x40;
                    for (int i = 1; i < bytesLength; i++) {
                        // Chained XOR: each byte also mixes in the previous byte after that byte
                        // was decoded, so the loop must run left to right.
                        bytes[i] ^= bytes[i - 1] ^ b;
                    }
                    decrypt = new String(bytes, "");
                } catch (java.lang.Exception ex) {
                    ex.printStackTrace();
                }

                return decrypt;
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    void onRefreshClick(View view) {
        getImage();
    }

    /**
     * Runs on the worker thread started in onSaveClick. The drawable is read as a BitmapDrawable
     * because loadImage sets it from a Bitmap.
     */
    private void saveImage() {
        Bitmap bitmap = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();
        // The folder name wraps the app name, and the file name wraps a timestamp of the current
        // time. The surrounding pieces are decoded strings.
        String path = Utils.SaveImage(context, bitmap, stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37), stringDecrypt("", 37) + new SimpleDateFormat(stringDecrypt("", 37)).format(new Date()) + stringDecrypt("", 37));
        if (path != null) {
            // When the scan finishes, its URI is broadcast. The dialog is then closed and the
            // shortened path is toasted on the UI thread.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> {
                Intent scanIntent = new Intent(stringDecrypt("", 37));
                scanIntent.setData(uri);
                context.sendBroadcast(scanIntent);
                Utils.loadDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", 37) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
            });
        } else {
            // On a null path only the dialog is closed, and no toast appears.
            Utils.loadDialog.dismiss();
        }
    }

    private void onSaveClick(View view) {
        // Nothing is shown yet, for example when every fetch so far failed, so there is nothing to
        // save.
        if (binding.img.getDrawable() == null) {
            return;
        }
        Utils.LoadingDialog(context);
        // Saving happens off the main thread. saveImage dismisses the dialog opened here.
        new Thread(this::saveImage).start();
    }

    /**
     * Outer decoder used by every call outside the network callback. For example, key 37 gives b =
     * 0x25^0x3e = 0x1b, and the first byte is masked with 0x3c.
     */
    public static String stringDecrypt(String str, int key) {

        String decrypt = "";

        try {
            int big = 1;
            int small = 0;

            int strLength = str.length();
            int bytesLength = strLength / 2;//每两个字符代转换成一个字节

            char[] ch = str.toCharArray();
            byte[] bytes = new byte[bytesLength];//将字符串转成字节数组

            while (small < bytesLength) {
                int firstHalf = "".indexOf(ch[big * 2 - 2]);//前半部分
                int secondHalf = "".indexOf(ch[big * 2 - 1]);//后半部分
                big++;
                small++;
                bytes[small - 1] = (byte) (firstHalf << 4 | secondHalf);//移位与或后赋值
            }

            byte b = (byte) (key ^ 0x3e);
            bytes[0] ^= 0x3c;
            for (int i = 1; i < bytesLength; i++) {
                bytes[i] ^= bytes[i - 1] ^ b;
            }
            decrypt = new String(bytes, "");
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }

        return decrypt;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_TYPE_NORMAL|UI_MODE_NIGHT_YES. Dark icons are used whenever the
        // value differs, so night mode with any other type bits still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Pads the bottom by the system-bar inset so content clears the navigation bar. Returning
        // CONSUMED stops child views from receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0) + navigationBarsInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        });
        binding.toolbar.setTitle(stringDecrypt("", 37));
        binding.gdtz.setContent(stringDecrypt("", 37));
        setSupportActionBar(binding.toolbar);
        // Fails fast if no action bar exists. setSupportActionBar just above installs the toolbar
        // as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // First fetch at startup. button1 triggers the same fetch again.
        getImage();
        binding.button1.setOnClickListener(this::onRefreshClick);
        binding.button2.setOnClickListener(this::onSaveClick);
    }
}
