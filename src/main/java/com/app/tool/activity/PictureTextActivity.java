/*
 * Keeps the picked picture in bitmap and the last generated picture in result. Picking decodes the
 * file, drops any earlier result and shows the picture. The make button checks for a picture and
 * non-empty text, then builds the text picture synchronously on the main thread from the text and
 * the slider's whole-number square size. The save button writes result on a worker thread, scans
 * it and reports success or failure with a toast. After a new pick, a new make is needed before
 * saving is allowed again.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityPictureTextBinding;
import com.app.xx1rjk33.tool.utils.ImageUtils;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Picture to text picture: the picked picture is redrawn as characters of the entered text, one
 * character per square of the chosen size, each in the average colour of its square
 * (ImageUtils.getTextBitmap), on white. The result can be saved.
 */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    /**
     * Source picture; null until a pick decodes successfully.
     */
    private Bitmap bitmap = null;
    /**
     * Last generated picture; reset to null on every new pick, so an outdated result cannot be
     * saved.
     */
    private Bitmap result = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 61));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        // Labels show the slider value as a whole number, matching the int cast used when
        // generating.
        binding.seekbar.setLabelFormatter(PictureTextActivity::formatSliderLabel);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error set by a make with empty text.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> handleResult(this, uri));
        binding.button1.setOnClickListener(v -> onLaunchClick(launcher, v));
        binding.button2.setOnClickListener(this::onClick);
        // Resolves to the one-argument instance onActionClick.
        binding.button3.setOnClickListener(this::onActionClick);
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            // A failed decode leaves bitmap null; the card is still shown, but making is refused
            // until another pick.
            bitmap = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, uri));
            result = null;
            TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding.img.setImageBitmap(bitmap);
        }
    }

    /** Makes the text picture from the picture, the text and the square size. */
    public void onClick(View view) {
        // The picture is checked first, so with neither picture nor text only the picture toast
        // appears.
        if (bitmap == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(Utils.stringDecrypt("", 61));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // Runs on the main thread; the slider value is truncated, e.g. 7.9 gives a square size of
        // 7.
        result = ImageUtils.getTextBitmap(bitmap, Color.WHITE, String.valueOf(binding.textInputEditText.getText()), (int) binding.seekbar.getValue());
        binding.img.setImageBitmap(result);
    }

    /** Saves the text picture. */
    public void onActionClick(View view) {
        if (result == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Captured so that a later make does not change the bitmap this save writes.
        Bitmap toSave = result;
        new Thread(() -> {
            String path = Utils.SaveImage(context, toSave, Utils.stringDecrypt("", 61) + getString(R.string.app_name) + Utils.stringDecrypt("", 61), System.currentTimeMillis() + Utils.stringDecrypt("", 61));
            if (path != null) {
                // Scanned only when the save returned a path.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            }
            // Both outcomes close the dialog, and the toast text depends on whether a path came
            // back.
            runOnUiThread(() -> {
                Utils.loadDialog.dismiss();
                Toast.makeText(context, path == null ? Utils.stringDecrypt("", 61) : Utils.stringDecrypt("", 61) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** The last text picture made, or null. */
    Bitmap getResult() {
        return result;
    }

    // Entry points of the listener classes (ResultCallbackTask, LauncherClickListener3,
    // ExtractorFactory, ActivityClickListener).

    public static void handleResult(PictureTextActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch(Utils.stringDecrypt("", 61));
    }

    public static String formatSliderLabel(float value) {
        // Truncates, e.g. 12.7 gives 12.
        return String.valueOf((int) value);
    }

    public static void onActionClick(PictureTextActivity activity, View view) {
        activity.onActionClick(view);
    }
}
