/*
 * Lets the user pick a file, shows its path in a card, and then extracts its audio into a new file
 * named after the current time. The file goes into an app-named folder under external storage. The
 * extraction runs on a worker thread. On success the media scanner indexes the output, a broadcast
 * carrying its uri is sent, and a runnable holding the file name is posted to the UI thread. The
 * path text view is the state the steps share: applySelectedFile fills it and onStartExtractClick
 * reads it, so a pick must come before an extraction. The public static methods pass their
 * arguments on to the private instance methods.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.music.activity.ActivityClickDispatcher;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityExtractAudioBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.utils.VideoProcessorUtils;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

    /**
     * Builds a long snackbar whose text joins decoded pieces with the app name and the saved file
     * name. The action lambda does nothing, so tapping the action only closes the bar.
     */
    private void showResultSnackbar(String fileName) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(),
                stringDecrypt("",117) + getString(R.string.app_name) + stringDecrypt("",117) + fileName,
                Snackbar.LENGTH_LONG
        );
        snackbar.setAction(stringDecrypt("",117), v -> {
        });
        snackbar.show();
    }

    private void applySelectedFile(Uri uri) {
        // A null uri, as when the picker is cancelled, leaves the screen as it was.
        if (uri != null) {
            // The delayed transition must start before the visibility change, or the card appears
            // without animation.
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding.path.setText(FileUtil.convertUriToFilePath(context, uri));
        }
    }

    private void handleBack(View v) {
        onBackPressed();
    }

    private void onStartExtractClick(View v) {
        // Only applySelectedFile fills this field, so an empty one means nothing was picked; a
        // short toast is shown and no dialog or thread is started.
        if (TextUtils.isEmpty(binding.path.getText())) {
            Toast.makeText(context, stringDecrypt("",117), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("",117));
        // The formatted time becomes part of the output name, so runs at different times write to
        // different files.
        String dateTime = sdf.format(new Date());
        String outputDir = FileUtil.getExternalStorageDir() + stringDecrypt("",117) + getString(R.string.app_name) + stringDecrypt("",117);
        if (!FileUtil.isExistFile(outputDir)) {
            FileUtil.makeDir(outputDir);
        }
        String outputFileName = stringDecrypt("",117) + dateTime + stringDecrypt("",117);
        // This rebuilds the same folder prefix as outputDir instead of reusing it, so the two
        // expressions must be kept in step.
        String outputFilePath = FileUtil.getExternalStorageDir() + stringDecrypt("",117) + getString(R.string.app_name) + stringDecrypt("",117) + outputFileName;
        // The loading dialog is dismissed in each of the three outcomes handled here: inside the
        // scan callback on success, on a false result, and on IOException.
        new Thread(() -> {
            try {
                boolean success = VideoProcessorUtils.splitAudioFile(binding.path.getText().toString(), outputFilePath);
                if (success) {
                    // The scan callback supplies the content uri, which goes on the broadcast
                    // intent; only after that is the result runnable posted with the file name.
                    MediaScannerConnection.scanFile(context,
                            new String[]{outputFilePath},
                            null,
                            (path, uri) -> {
                                Intent mediaScanIntent = new Intent(stringDecrypt("",117));
                                mediaScanIntent.setData(uri);
                                context.sendBroadcast(mediaScanIntent);
                                Utils.loadDialog.dismiss();
                                runOnUiThread(new MultiTaskRunnable(1, this, outputFileName));
                            });
                } else {
                    Utils.loadDialog.dismiss();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Utils.loadDialog.dismiss();
            }
        }).start();
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String data,int key){
        try {
            // Each pair of characters makes one byte: the first character's position in the lookup
            // string gives the high four bits and the second the low four. An odd trailing
            // character is ignored, so six characters give a len of 3.
            int len = data.length()/2;
            byte[] result = new byte[len];
            char[] chars = data.toCharArray();
            for (int i=0; i<len; i++) {
                result[i] = (byte) (("".indexOf(chars[i*2])<<4) | "".indexOf(chars[i*2+1]));
            }
            // The mask is the key XOR a fixed constant, so key 117 gives 0x75 ^ 0x2e = 0x5b. Each
            // later byte is XORed with the mask and then with the byte decoded before it, so bytes
            // must be decoded strictly in order.
            byte msg1 = (byte)(key ^ 0x2e);
            byte msg2 = (byte)(result[0]^ 0x7b);
            result[0] = msg2;
            for (int i=1; i<len; i++) {
                byte msg3 = (byte)(result[i]^msg1);
                result[i] = (byte) (msg2^msg3);
                msg2 = result[i];
            }
            return new String(result,"");
        }catch (Exception e){
            // Any exception is printed and an empty string is returned, so callers never see a
            // throw.
            e.printStackTrace();
        }
        return "";
    }

    public static void showSnackbar(ExtractAudioActivity activity, String fileName) {
        activity.showResultSnackbar(fileName);
    }

    public static void showSelectedFile(ExtractAudioActivity activity, Uri data) {
        activity.applySelectedFile(data);
    }

    public static void onBackClick(ExtractAudioActivity activity, View v) {
        activity.handleBack(v);
    }

    public static void startExtract(ExtractAudioActivity activity, View v) {
        activity.onStartExtractClick(v);
    }

    public static void openFilePicker(ActivityResultLauncher launcher, View v) {
        launchFilePicker(launcher, v);
    }

    private static void launchFilePicker(ActivityResultLauncher launcher, View v) {
        // GetContent uses this decoded string as the MIME type filter for the picker.
        launcher.launch(stringDecrypt("",117));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared, so any combination of bits other than 33 selects
        // dark status and navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",117));
        binding.ctl.setSubtitle(stringDecrypt("",117));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(10, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        // The AndroidX result API requires registration before the activity is started, which is
        // why the launcher is created here and handed to the button listener.
        ActivityResultLauncher<String> mGetContent = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new ItemResultCallback(3, this)
        );
        binding.button1.setOnClickListener(new LauncherClickListener4(mGetContent, 0));
        binding.button2.setOnClickListener(new ActivityMenuClickListener(3, this));
    }
}
