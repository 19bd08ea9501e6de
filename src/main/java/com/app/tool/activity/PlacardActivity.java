/*
 * Turns typed text into an image: generate asks Glide to load a model built from a decoded prefix
 * plus the text, and shows the result in img. A loading dialog stays up until the load succeeds or
 * fails. share saves the displayed image on a worker thread, media-scans it and shows the saved
 * path in a toast. Both depend on binding.img: generate fills it and share reads from it,
 * returning early while it has no drawable.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPlacardBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x1c));
        binding.ctl.setSubtitle(stringDecrypt("", 0x1c));
        binding.toolbar.setNavigationOnClickListener(view -> backClicked(view));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(v -> generate(v));
        binding.button2.setOnClickListener(v -> share(v));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any error on the layout as soon as the text changes.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void generate(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            // Empty text only shows a toast, so no request is started and no loading dialog is
            // opened.
            Toast.makeText(context, stringDecrypt("", 0x1c), Toast.LENGTH_SHORT).show();
        } else {
            Utils.LoadingDialog(context);
            // The text is appended as typed to the decoded prefix to form the Glide model.
            Glide.with(context).asBitmap().load(stringDecrypt("", 0x1c) + binding.textInputEditText.getText()).into(new BitmapImageViewTarget(binding.img) {
                @Override
                public void setResource(Bitmap resource) {
                    // Overriding setResource sets the bitmap directly; the dialog is dismissed
                    // only for a non-null resource, so a null resource leaves it open.
                    if (resource != null) {
                        Utils.loadDialog.dismiss();
                        binding.img.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The super call keeps BitmapImageViewTarget's failure handling before the
                    // dialog is closed.
                    super.onLoadFailed(errorDrawable);
                    Utils.loadDialog.dismiss();
                }
            });
        }
    }

    void backClicked(View view) {
        onBackPressed();
    }

    void showMessage(String message) {
        Toast.makeText(context, stringDecrypt("", 0x1c) + Utils.JieQu(context, message, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns at once while img has no drawable, for example before any generate call has
     * succeeded.
     */
    public void share(View view) {
        if (binding.img.getDrawable() == null) {
            return;
        }
        Utils.LoadingDialog(context);
        new Thread(() -> {
            Drawable d = binding.img.getDrawable();
            // The cast assumes img holds a BitmapDrawable, as setResource's setImageBitmap
            // supplies.
            Bitmap bm = (((BitmapDrawable) d).getBitmap());
            String path = Utils.SaveImage(context, bm, stringDecrypt("", 0x1c) + getString(R.string.app_name) + stringDecrypt("", 0x1c), stringDecrypt("", 0x1c) + new SimpleDateFormat(stringDecrypt("", 0x1c)).format(new Date()) + stringDecrypt("", 0x1c));
            if (path != null) {
                // path is effectively final, so the scan callback can capture it directly. The
                // callback broadcasts the Uri, closes the dialog and posts the toast to the UI
                // thread.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> {
                    Intent mediaScanIntent = new Intent(stringDecrypt("", 0x1c));
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                    Utils.loadDialog.dismiss();
                    runOnUiThread(() -> showMessage(path));
                });
            } else {
                // Without a saved path there is no scan callback, so the dialog must be closed
                // here.
                Utils.loadDialog.dismiss();
            }
        }).start();
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x31);
            byte previous = (byte) (bytes[0] ^ 0x43);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
