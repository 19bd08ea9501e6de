/*
 * Shows a video fetched from a remote service and lets the user reload or download it.
 * initActivity styles the bars and toolbar, builds the player controller and calls getVideo.
 * Unless a VPN connection is reported, getVideo releases the player, shows a loading dialog and
 * sends a GET request. Its QueryListener closes the dialog, reads the video address from the JSON
 * reply, stores it through setUrl2 and starts playback. The reload button repeats the request, and
 * the download button hands the stored address to Aria; lifecycle callbacks pause, resume and
 * release the player.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRandomBeautiesBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.google.android.material.color.MaterialColors;
import com.google.gson.reflect.TypeToken;
import xyz.doikki.videocontroller.StandardVideoController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * The binding type parameter supplies the inherited binding field with the views used here:
 * toolbar, videoview, bottom and the two buttons.
 */
public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

    private StandardVideoController controller;
    /**
     * Address of the video last received, null until a response has been parsed; startDownload is
     * the only reader.
     */
    private String url;

    @Override
    @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
    public void initActivity(Bundle savedInstanceState) {
        // Set immersion bar
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // A uiMode of exactly 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark
        // status and navigation icons are used in every other mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Title
        binding.toolbar.setTitle(stringDecrypt("", 54));
        binding.toolbar.setSubtitle(stringDecrypt("", 54));
        // Setup toolbar
        setSupportActionBar(binding.toolbar);
        // Throws a NullPointerException early if no action bar was installed, which the next line
        // relies on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation arrow closes the screen through openScreen instead of relying on the
        // action bar's up handling.
        binding.toolbar.setNavigationOnClickListener(v -> openScreen());
        // Bottom shape
        Utils.setShape(
                context,
                binding.bottom,
                MaterialColors.getColor(
                        context, android.R.attr.colorBackground, R.color.md_theme_background),
                0,
                3,
                0,
                0,
                0,
                0,
                0);
        // Bottom padding
        Utils.setBottomViewPadding(binding.bottom, 10);
        // Video view
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Gesture, completion, error, preparing, title and on-demand control overlays are all
        // attached before the controller is handed to the video view.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        // Retrieving data
        getVideo();

        // Reload button
        binding.button1.setOnClickListener(v -> reloadVideo());

        // Download button
        binding.button2.setOnClickListener(v -> startDownload());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the player's resources are freed when the screen is
        // destroyed.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    private void getVideo() {
        // While a VPN is reported, nothing is requested and nothing is released, so reload leaves
        // the current video playing.
        if (!Utils.isVPNConnected(this)) {
            // The current video is released before fetching, so the old clip stops while the new
            // address loads.
            binding.videoview.release();
            // QueryListener dismisses this dialog in both onError and onResponse.
            Utils.LoadingDialog(context);
            // Tagging with context ties the request to this screen in OkHttpUtils, which allows
            // cancelling by tag.
            GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            request.url = stringDecrypt("", 54);
            request.build().execute(new QueryListener());
        }
    }

    /**
     * Callback for the GET request. As an inner class it reaches the activity's binding and
     * setUrl2, and its calls to stringDecrypt resolve to its own static copy, not the outer one.
     */
    public class QueryListener extends StringCallback {

        // Decodes a hex-encoded, XOR-chained string
        public static String stringDecrypt(String encoded, int key) {
            try {
                // Each pair of characters becomes one byte: the first character's position in a
                // lookup string gives the high four bits and the second's gives the low four. An
                // odd trailing character is dropped by the integer division.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // Worked number: key 38, as used by onResponse, gives mask 0x26 ^ 0x76 = 0x50.
                byte mask = (byte) (key ^ 0x76);
                byte current = (byte) (bytes[0] ^ 0x63);
                bytes[0] = current;
                for (int index = 1; index < length; index++) {
                    // Each byte is the previous decoded byte XOR the raw byte XOR mask, so
                    // decoding must run in order from index zero.
                    current = (byte) (current ^ bytes[index] ^ mask);
                    bytes[index] = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                // Any failure, including input shorter than two characters where bytes[0] does not
                // exist, yields an empty string instead of an exception.
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure only the dialog closes; the player stays released and url keeps its
            // previous value.
            Utils.loadDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            Utils.loadDialog.dismiss();
            try {
                // The reply is parsed as a generic map, and the same decoded key is looked up
                // twice: once to store the address and once to play it.
                HashMap<String, Object> data =
                        GsonHelper.getInstance()
                                .fromJson(
                                        response,
                                        new TypeToken<HashMap<String, Object>>() {}.getType());
                setUrl2(String.valueOf(data.get(stringDecrypt("", 38))));
                binding.videoview.setUrl(String.valueOf(data.get(stringDecrypt("", 38))));
                binding.videoview.start();
            } catch (JsonParseException | NullPointerException e) {
                // A reply that parses to null, or is not valid JSON, is only logged and leaves the
                // player stopped.
                e.printStackTrace();
            }
        }
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Same scheme as QueryListener's copy but with other constants: key 54 gives mask 0x36
            // ^ 0x26 = 0x10, and the first byte is XORed with 0x5a instead of 0x63.
            byte mask = (byte) (key ^ 0x26);
            byte current = (byte) (bytes[0] ^ 0x5a);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void setUrl2(String url) {
        // Sole writer of url, called from QueryListener after a successful parse.
        this.url = url;
    }

    private void openScreen() {
        // Finishing the activity leads to onDestroy, which releases the player.
        finish();
    }

    private void reloadVideo() {
        // Releases the current video and fetches a new one, subject to the same VPN check.
        getVideo();
    }

    private void openDownloadsScreen() {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void startDownload() {
        // Uses the address last stored by setUrl2. The target path joins the external storage
        // directory, the app name and the current time in a decoded date pattern, so each download
        // gets a time-based name.
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 54))
                .setFilePath(
                        FileUtil.getExternalStorageDir()
                                + stringDecrypt("", 54)
                                + getString(R.string.app_name)
                                + stringDecrypt("", 54)
                                + new SimpleDateFormat(stringDecrypt("", 54)).format(new Date())
                                + stringDecrypt("", 54))
                .create();
        // The snackbar is anchored above the bottom bar, and its action opens DownActivity to
        // follow the download.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 54), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 54), v -> openDownloadsScreen());
        snackbar.show();
    }
}
