/*
 * Lets the user pick a file, shows its path, uploads it as a multipart form and displays a URL
 * taken from the server's reply, which can then be copied to the clipboard. The path text view is
 * the only state carried from picking to uploading, since onUploadClick reads the file back from
 * that text. Uploading opens a loading dialog and runs asynchronously through PostFormBuilder;
 * both callbacks close the dialog. initActivity registers the GetContent launcher and wires the
 * toolbar and the three buttons to listener objects that reach the private handlers through the
 * static invoke methods.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureUrlBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.google.gson.JsonParseException;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    /**
     * A null Uri, as when the picker is cancelled, leaves the card and the path untouched.
     */
    private void showPathFromUri(Uri uri) {
        if (uri != null) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding
                    .path.setText(
                            com.app.xx1rjk33.utils.FileUtil.convertUriToFilePath(context, uri));
        }
    }

    private void onUploadClick(View view) {
        // An empty path means no file has been picked, so only a toast is shown.
        if (TextUtils.isEmpty(binding.path.getText())) {
            Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
        } else {
            com.app.utility.tool.Utils.LoadingDialog(context);
            // The target URL and the file list are set directly on the builder's fields before
            // build().
            PostFormBuilder videoSniffRunnable = new PostFormBuilder();
            videoSniffRunnable.url = stringDecrypt("", 121);
            String str = stringDecrypt("", 121);
            // The form file name is the last segment of the shown path, and the File points at the
            // same path.
            String name = new File(String.valueOf(binding.path.getText())).getName();
            File file = new File(String.valueOf(binding.path.getText()));
            videoSniffRunnable.files.add(new PostFormBuilder.FileInput(str, name, file));
            // execute runs the request asynchronously, and exactly one of onError or onResponse
            // reports the outcome.
            videoSniffRunnable
                    .build()
                    .execute(
                            new StringCallback() {
                                // Decodes a hex-encoded string with a rolling XOR key.
                                public static String stringDecrypt(String str, int i) {
                                    // Declared inside the anonymous callback, this copy hides the
                                    // activity's stringDecrypt for calls made within the callback,
                                    // and it uses its own constants 28 and 42, so the same input
                                    // decodes differently here. For the call with 46 the key byte
                                    // is 46 ^ 28 = 50.
                                    try {
                                        int length = str.length() / 2;
                                        char[] charArray = str.toCharArray();
                                        byte[] bArr = new byte[length];
                                        for (int i2 = 0; i2 < length; i2++) {
                                            int i3 = i2 * 2;
                                            bArr[i2] =
                                                    (byte)
                                                            (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
                                        }
                                        byte b = (byte) (i ^ 28);
                                        byte b2 = (byte) (bArr[0] ^ 42);
                                        bArr[0] = b2;
                                        for (int i4 = 1; i4 < length; i4++) {
                                            b2 = (byte) (bArr[i4] ^ b2 ^ b);
                                            bArr[i4] = b2;
                                        }
                                        return new String(bArr, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return "";
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    // The exception text goes into a copy dialog before the
                                    // loading dialog is closed.
                                    com.app.utility.tool.Utils.CopyDialog(context, "", e.toString());
                                    com.app.utility.tool.Utils.loadDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String str, int i) {
                                    // The dialog is closed before parsing, so it goes away even if
                                    // the reply cannot be parsed.
                                    com.app.utility.tool.Utils.loadDialog.dismiss();
                                    try {
                                        TransitionManager.beginDelayedTransition(
                                                binding.getRoot(),
                                                new AutoTransition());
                                        binding
                                                .textview.setText(
                                                        com.app.xx1rjk33.utils.UrlUtil.getUrl(
                                                                str.replace(stringDecrypt("", 46), "")));
                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
        }
    }

    void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * As with GetContent in general, the launch argument is the MIME type filter for the picker.
     */
    private static void onPickClick(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 121));
    }

    /**
     * The system service name comes from stringDecrypt and the result is cast to ClipboardManager;
     * whatever the text view holds is copied, even an empty string.
     */
    private void onCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 121)))
                .setPrimaryClip(
                        ClipData.newPlainText(
                                stringDecrypt("", 121),
                                String.valueOf(binding.textview.getText())));
        Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] =
                        (byte)
                                (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // The key byte is the argument XORed with 50, so the calls with 121 use 121 ^ 50 = 75.
            byte b = (byte) (i ^ 50);
            byte b2 = (byte) (bArr[0] ^ 27);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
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
    public static void invokeCopyClick(PictureUrlActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void invokeNavigateBack(PictureUrlActivity activity, View view) {
        activity.onNavigateBack(view);
    }

    public static void invokeShowPathFromUri(PictureUrlActivity activity, Uri uri) {
        activity.showPathFromUri(uri);
    }

    public static void invokeUploadClick(PictureUrlActivity activity, View view) {
        activity.onUploadClick(view);
    }

    public static void invokePickClick(ActivityResultLauncher launcher, View view) {
        onPickClick(launcher, view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // All bar options are only collected on the builder until init() applies them.
        ImmersionBar _immersionBar = ImmersionBar.with(this);
        _immersionBar.transparentBar();
        _immersionBar.titleBar(binding.toolbar);
        _immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        _immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        _immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 121));
        binding.ctl.setSubtitle(stringDecrypt("", 121));
        binding
                .toolbar.setNavigationOnClickListener(new ActionClickListener(6, this));
        com.app.utility.tool.Utils.setBottomViewPadding(binding.linear, 10);
        // Registered during initActivity, before the activity starts, as AndroidX requires; the
        // picked Uri is delivered to ItemResultListener.
        ActivityResultLauncher<String> requestPermissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.GetContent(), new ItemResultListener(4, this));
        // button1 opens the picker through the launcher, button2 goes through PageClickListener
        // and copy through ActivityClickDispatcher.
        binding
                .button1
                .setOnClickListener(new ActivityViewClickListener(11, requestPermissionLauncher));
        binding
                .button2
                .setOnClickListener(new PageClickListener(5, this));
        binding
                .copy
                .setOnClickListener(new com.app.music.activity.ActivityClickDispatcher(16, this));
    }
}
