/*
 * Lets the user paste a link, fetches that page with the WebView default user agent in a header,
 * pulls an image address out of the response and loads it into an ImageView with Glide. A second
 * button saves the shown bitmap to storage. submitRequest drives the fetch and display.
 * startGenerate moves saving onto a background thread via saveCoverImage, which hands the written
 * file to the media scanner; notifyMediaScanned then broadcasts its URI and showSavedPath toasts
 * the location. The activity's labels use stringDecrypt with key 71.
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

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityWechatCoverBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

public class WechatCoverActivity extends BaseActivity<ActivityWechatCoverBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // Dark icons are used unless the whole uiMode equals 33, night-yes plus normal type.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 71));
        binding.ctl.setSubtitle(stringDecrypt("", 71));
        binding.toolbar.setNavigationOnClickListener(view -> this.handleBackClick(view));
        Utils.setBottomViewPadding(binding.linear,10);
        binding.button1.setOnClickListener(view -> this.startGenerate(view));
        binding.button2.setOnClickListener(view -> this.submitRequest(view));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }
    void handleBackClick(View view) {
        onBackPressed();
    }
    void startGenerate(View view) {
        // Saving needs an image already loaded by submitRequest; with none, the button does
        // nothing and no dialog opens.
        if (binding.img.getDrawable() == null) {
            return;
        }
        Utils.LoadingDialog(context);
        // Writing the file runs off the main thread; saveCoverImage and its scan callback close
        // the dialog.
        new Thread(() -> saveCoverImage()).start();
    }
    private void submitRequest(View view) {
        // The error is set and then enabled; the TextWatcher disables it again on the next edit.
        if (TextUtils.isEmpty(this.binding.textInputEditText.getText())) {
            this.binding.textInputLayout
                    .setError(stringDecrypt("", 71));
            this.binding.textInputLayout.setErrorEnabled(true);
        } else {
            Utils.LoadingDialog(context);
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The typed text is used as the URL as is.
            requestBuilder.url = String.valueOf(this.binding.textInputEditText
                    .getText());
            // Sends this device's WebView default user agent as the value of a header whose name
            // comes from stringDecrypt.
            requestBuilder.addHeader(stringDecrypt("", 71), WebSettings.getDefaultUserAgent(context));
            requestBuilder
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // Inside this anonymous callback, stringDecrypt resolves to the nested
                            // method below (key 60 ^ 53 = 9, first-byte mask 6), not the
                            // activity's own. An empty result from Utils.JieQu closes the dialog
                            // and shows a toast; otherwise the result is used as the Glide image
                            // source.
                            String str = Utils.JieQu(context, response,stringDecrypt("", 60),stringDecrypt("", 60));
                            if (TextUtils.isEmpty(str)){
                                Utils.loadDialog.dismiss();
                                Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                com.bumptech.glide.RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide
                                        .with(context)
                                        .asBitmap()
                                        .load(str);
                                bitmapRequest.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(WechatCoverActivity.this.binding.img) {
                                    @Override
                                    public void setResource(Bitmap bitmap) {
                                        // Only a non-null bitmap closes the dialog and is shown in
                                        // the ImageView.
                                        if (bitmap != null) {
                                            Utils.loadDialog.dismiss();
                                            binding.img.setImageBitmap(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // super keeps the target's default failure handling before
                                        // the dialog is closed.
                                        super.onLoadFailed(errorDrawable);
                                        Utils.loadDialog.dismiss();
                                    }
                                });
                            }
                        }
                        // Decrypts the strings of this callback, which use their own keys
                        public static String stringDecrypt(String str, int keyLength) {
                            try {
                                // Convert hex string to byte array
                                int length = str.length() / 2;
                                byte[] bytedata = new byte[length];
                                char[] charArray = str.toCharArray();
                                for (int i = 0; i < length; i++) {
                                    bytedata[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                                }

                                // Decrypt the data
                                byte key = (byte) (keyLength ^ 53);
                                // Same chained scheme as the activity method, but with mask 6 on
                                // the first byte and key keyLength ^ 53.
                                bytedata[0] = (byte) (bytedata[0] ^ 6);
                                for (int i = 1; i < length; i++) {
                                    bytedata[i] = (byte) (bytedata[i] ^ bytedata[i - 1] ^ key);
                                }

                                // Convert the byte array to a String and return it
                                return new String(bytedata, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Utils.loadDialog.dismiss();
                        }
                    });
        }
    }
    void saveCoverImage() {
        // Runs on the background thread started by startGenerate. The drawable is cast to
        // BitmapDrawable, which is what setImageBitmap in the Glide target installs. The third
        // argument places the app name between two decrypted strings. The fourth places the
        // current time, formatted with a decrypted SimpleDateFormat pattern, between two more.
        // Utils.SaveImage returns the written path or null.
        String fileName = Utils.SaveImage(context
                ,((BitmapDrawable)this.binding.img.getDrawable()).getBitmap()
                , stringDecrypt("", 71)
                        + getString(R.string.app_name)
                        + stringDecrypt("", 71)
                , stringDecrypt("", 71)
                        + new SimpleDateFormat(stringDecrypt("", 71)).format(new Date())
                        + stringDecrypt("", 71));
        // A null path means nothing was written, so the dialog just closes with no toast.
        if (fileName != null) {
            // The scanner reports the file's path and content URI back through the lambda, which
            // also carries fileName along for the toast.
            MediaScannerConnection.scanFile(context, new String[]{fileName}, null, (path, uri) -> notifyMediaScanned(fileName, path, uri));
        } else {
            Utils.loadDialog.dismiss();
        }
    }
    void notifyMediaScanned(String str, String str2, Uri uri) {
        // Broadcasts an intent with a decrypted action and the scanned URI as its data, then
        // closes the dialog.
        Intent intent = new Intent(stringDecrypt("", 71));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        // runOnUiThread moves the toast from the scan callback onto the main thread.
        runOnUiThread(() -> showSavedPath(str));
    }

    void showSavedPath(String str) {
        // The toast text is a decrypted prefix plus whatever Utils.JieQu returns for the saved
        // path and the external storage directory.
        Toast.makeText(context,stringDecrypt("", 71)
                + Utils.JieQu(context,str,FileUtil.getExternalStorageDir(),""), Toast.LENGTH_SHORT).show();
    }
    /**
     * Same hex decoding and chained XOR as in WebCodeActivity, but the first byte is XORed with 13
     * and the key is keyLength ^ 28, so with 71 it is 91. Each later byte is XORed with the
     * decoded byte before it and the key. Errors print a stack trace and return an empty string.
     */
    public static String stringDecrypt(String str, int keyLength) {
        try {
            // Convert hex string to byte array
            int length = str.length() / 2;
            byte[] bytedata = new byte[length];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < length; i++) {
                bytedata[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }

            // Decrypt the data
            byte key = (byte) (keyLength ^ 28);
            bytedata[0] = (byte) (bytedata[0] ^ 13);
            for (int i = 1; i < length; i++) {
                bytedata[i] = (byte) (bytedata[i] ^ bytedata[i - 1] ^ key);
            }

            // Convert the byte array to a String and return it
            return new String(bytedata, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
