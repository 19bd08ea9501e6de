/*
 * Lets the user type a query, fetches JSON from a fixed URL prefix plus that text, and shows the
 * image whose address sits in a nested field of the response. A second button saves the shown
 * bitmap to a public folder and has it indexed. initActivity wires the toolbar, buttons and input
 * watcher, and onSearchClick drives the request and the Glide load. onDownloadClick hands off to
 * saveImageToGallery on a worker thread, then scanCompleted and showSaveToast finish the chain.
 * Each path opens the shared Utils.loadDialog first and must dismiss it on every outcome, success
 * or failure.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityBilibiliCoverBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

public class BilibiliCoverActivity extends BaseActivity<ActivityBilibiliCoverBinding>{

    @Override
    public void initActivity(Bundle bundle){
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode!= 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!= 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 70));
        binding.ctl.setSubtitle(stringDecrypt("", 70));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(this::onSearchClick);
        binding.button2.setOnClickListener(this::onDownloadClick);
        // Any edit clears the error that onSearchClick sets on an empty query, so the message
        // disappears as soon as the user starts typing.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void onBackClick(View view){
        onBackPressed();
    }

    void onSearchClick(View view){
        // An empty query shows an inline error and sends no request; the watcher set in
        // initActivity removes that error again.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())){
            binding.textInputLayout.setError(stringDecrypt("", 70));
            binding.textInputLayout.setErrorEnabled(true);
        }else {
            Utils.LoadingDialog(context);
            com.zhy.http.okhttp.builder.GetBuilder builder= com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The query text is appended as typed to a fixed URL prefix.
            builder.url= stringDecrypt("", 70)+binding.textInputEditText.getText();
            // The header value is WebView's default user agent for this device.
            builder.addHeader(stringDecrypt("", 70), WebSettings.getDefaultUserAgent(context));
            builder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The body is read as a generic map; a parse failure lands in the catch
                        // below, which still dismisses the dialog.
                        HashMap<String,Object> map= json.GsonHelper.getInstance().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String,Object>>() {}.getType());
                        // The nested value is serialized and parsed again to get it as its own
                        // map. If its key is absent, map.get gives null, toJson yields "null",
                        // fromJson returns null, and map1.get then throws NullPointerException,
                        // which the catch handles. These calls resolve to the callback's own
                        // stringDecrypt, not the activity's.
                        HashMap<String,Object> map1= json.GsonHelper.getInstance().fromJson(json.GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 70))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {}.getType());
                        com.bumptech.glide.RequestBuilder<Bitmap> glideBuilder=com.bumptech.glide.Glide.with(BilibiliCoverActivity.this.context).asBitmap().load(String.valueOf(map1.get(stringDecrypt("", 70))));
                        glideBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(binding.img) {
                            @Override
                            public void setResource(Bitmap resource) {
                                // The dialog is dismissed only once a bitmap arrives; a failed
                                // load is handled in onLoadFailed instead.
                                if(resource!= null){
                                    Utils.loadDialog.dismiss();
                                    binding.img.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Utils.loadDialog.dismiss();
                            }
                        });
                    } catch (com.google.gson.JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        Utils.loadDialog.dismiss();
                    }
                }

                // Decodes an encoded string constant; the response keys use this key pair.
                public static String stringDecrypt(String s, int i) {
                    // Every two input characters become one byte, the first giving the high nibble
                    // and the second the low one; an odd trailing character is dropped. The first
                    // byte is XORed with 0x6f, and each later byte with the previous output byte
                    // and with i ^ 0x40, so for i = 70 the per-byte key is 6. Any exception is
                    // printed and an empty string returned.
                    try {
                        int i1 = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i1];
                        for (int i2 = 0; i2 < i1; i2++) {
                            int i3 = i2 * 2;
                            int i4 = "".indexOf(cs[i3]) << 4;
                            bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                        }
                        byte b = (byte) (i ^ 0x40);
                        byte b1 = (byte) (bs[0] ^ 0x6f);
                        bs[0] = b1;
                        for (int i2 = 1; i2 < i1; i2++) {
                            b1 = (byte) (b1 ^ bs[i2] ^ b);
                            bs[i2] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call request, Exception exception, int id) {
                    // Network or HTTP errors only close the dialog; the image view keeps whatever
                    // it showed before.
                    Utils.loadDialog.dismiss();
                }
            });
        }
    }

    void onDownloadClick(View view){
        // There is nothing to save until a search has put an image in the view.
        if (binding.img.getDrawable() == null) {
            return;
        }
        Utils.LoadingDialog(context);
        // Saving writes a file, so it runs off the main thread; the dialog opened here is closed
        // by saveImageToGallery or scanCompleted.
        new Thread(this::saveImageToGallery).start();
    }

    private void saveImageToGallery(){
        // The cast holds because the image is only set through setImageBitmap, which wraps it in a
        // BitmapDrawable. The folder name places the app name between two fixed parts, and the
        // file name embeds the current time formatted by a SimpleDateFormat pattern.
        String path= Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 70)+getString(com.app.ui.R.string.app_name)+stringDecrypt("", 70), stringDecrypt("", 70)+ (new SimpleDateFormat(stringDecrypt("", 70))).format(new Date())+stringDecrypt("", 70));
        // A null path means the save failed; the dialog is closed and no scan or toast follows.
        if(path!= null){
            // Scanning the new file makes it visible to gallery apps; the callback continues in
            // scanCompleted with the content URI the scanner assigned.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> scanCompleted(path, scannedPath, uri));
        }else Utils.loadDialog.dismiss();
    }

    /**
     * Broadcasts an intent carrying the scanned URI, closes the dialog, then posts the toast
     * through runOnUiThread because the toast must be shown from the main thread.
     */
    private void scanCompleted(String s1, String s2, Uri uri){
        Intent intent= new Intent(stringDecrypt("", 70));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        runOnUiThread(() -> showSaveToast(s1));
    }

    void showSaveToast(String path){
        // The message joins a fixed prefix with the result of Utils.JieQu on the saved path and
        // the external storage directory.
        Toast.makeText(context, stringDecrypt("", 70)+Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String s, int i) {
        // Same pair-to-byte and chained XOR scheme as the callback's version, but with start key
        // 0x56 and per-byte key i ^ 0x70; for i = 70 that is 0x46 ^ 0x70 = 0x36 (54). Calls
        // outside the anonymous callback, such as those in initActivity and saveImageToGallery,
        // resolve here.
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x70);
            byte b1 = (byte) (bs[0] ^ 0x56);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
