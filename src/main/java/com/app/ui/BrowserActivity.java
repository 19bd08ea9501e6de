/*
 * Shows a web page inside the activity's layout and routes every download the page starts, asking
 * for storage access first when it is missing. The screen title and start URL come from intent
 * extras, and AgentWeb builds the WebView inside binding.scroll. Each download either goes
 * straight to an Aria task or opens a three-way dialog to download into the app's folder, open the
 * link in another app, or copy it. When the permission check fails, a custom dialog asks for
 * access and creates the app's folders once everything is granted. A switch card toggles between
 * an icon and a list, and back steps through web history before closing.
 */
package com.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.adapter.SwitchListAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityBrowserBinding;
import com.app.xx1rjk33.databinding.DialogPermissionBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * binding and context are used but not declared here, so they come from BaseActivity; initActivity
 * is the entry point that wires every view and listener.
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Assigned in initActivity and read unguarded in onBackPressed, so a back press before
     * initActivity runs would throw.
     */
    public AgentWeb mAgentWeb;
    /**
     * onPageStarted does nothing, so page loads get no extra handling beyond what AgentWeb adds
     * itself.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        // Delegating to super leaves the loading decision to AgentWeb's client chain, including
        // the open-other-page mode and unknown-scheme interception set in initActivity.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };

    /**
     * Only forwards the title; the header text is set once from the intent, so page titles never
     * replace it.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };
    /**
     * Runs from the permission dialog's second button; the dialog stays open unless the request
     * ends fully granted.
     */
    private void confirmPermission(AlertDialog dialog, View view){
        XXPermissions request = new XXPermissions(BrowserActivity.this);
        request.permission(stringDecrypt("",101));
        request.unchecked();
        request.request(new OnPermissionCallback() {
            // Decodes an obfuscated string constant.
            public String stringDecrypt(String input, int key) {
                // Inside this callback, stringDecrypt calls resolve to this inner method rather
                // than the activity's static one, so they use this variant's mask and first-byte
                // XOR.
                try {
                    // Two input characters make one byte, so an odd-length input drops its last
                    // character.
                    int length =  input.length() / 2;
                    final char[] chars = input.toCharArray();
                    final byte[] bytes = new byte[length];
                    int index = 0;
                    while (index < length) {
                        // The first character's position in the lookup string becomes the high
                        // nibble and the second's the low nibble.
                        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
                        index++;
                    }
                    // The mask mixes the key with a fixed value; for key 101 it is 101 ^ 3 = 102.
                    final byte mask = (byte) (key ^ 3);
                    bytes[0] ^= 10;
                    for (int i = 1; i < length; i++) {
                        // Each byte is XORed with the previous byte after that byte has been
                        // decoded, so the loop must run upward from 1 and one changed byte alters
                        // every later one.
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Any failure, such as a bad charset name, is logged and yields an empty
                    // string instead of throwing.
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant falls through without doing anything, so the dialog stays open.
                if (allGranted) {
                    dialog.dismiss();
                    // Each call joins the external storage directory, decoded segments and the app
                    // name into a path and creates that directory; the four calls run in order.
                    FileUtil.makeDir(FileUtil.getExternalStorageDir()+stringDecrypt("",86)+getString(R.string.app_name)+stringDecrypt("",86));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir()+stringDecrypt("",86)+getString(R.string.app_name)+stringDecrypt("",86));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir()+stringDecrypt("",86)+getString(R.string.app_name)+stringDecrypt("",86));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir()+stringDecrypt("",86)+getString(R.string.app_name)+stringDecrypt("",86));
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the permission was denied permanently, so the library opens the
                // system permission page instead of showing the short toast.
                if (never) {
                    XXPermissions.startPermissionActivity(BrowserActivity.this, permissions);
                } else {
                    Toast.makeText(context, stringDecrypt("",86), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Only reached from the download listener when the permission check fails; the pending
     * download is not resumed afterwards, so the user must trigger it again.
     */
    private void getPermission() {
        DialogPermissionBinding dialog = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog it = new MaterialAlertDialogBuilder(context).setView(dialog.getRoot()).create();
        it.show();
        // The width is set after show(); integer division gives 80 percent, e.g. 1085 px becomes
        // 1085 / 10 * 8 = 864.
        WindowManager.LayoutParams layoutParams = it.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        it.getWindow().setAttributes(layoutParams);
        it.getWindow().setWindowAnimations(R.style.MyDialogScale);

        dialog.lottie.setAnimation(stringDecrypt("",101));
        dialog.title.setText(stringDecrypt("",101));
        dialog.subTitle.setText(stringDecrypt("",101));
        dialog.button1.setText(stringDecrypt("",101));
        dialog.button2.setText(stringDecrypt("",101));
        // The first button only closes the dialog; the second starts the permission request with
        // the same dialog so a full grant can dismiss it.
        dialog.button1.setOnClickListener(v -> dismissDialog(it, v));
        dialog.button2.setOnClickListener(v -> confirmPermission(it, v));

    }
    /**
     * Empty and called last in initActivity.
     */
    private void initData() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // Navigation icons are dark unless the whole uiMode value equals 33 exactly.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(v -> backButtonClick(v));
        Utils.CardViewShape(context, binding.cardOne,18,18,0,0);
        Utils.CardViewShape(context, binding.cardTwo,24,24,24,24);
        binding.title.setText(getIntent().getStringExtra(stringDecrypt("",101)));
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(getResources().getColor(R.color.color_primary))// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)//设置WebChromeClient
                .setWebViewClient(mWebViewClient)//设置WebViewClient
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("",101)));
        // Removes the over-scroll glow and stretch on the WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Fires for any download the page starts.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Without the permission no download is made; the permission dialog is shown
                // instead.
                if (XXPermissions.isGranted(BrowserActivity.this, stringDecrypt("",114))) {
                    // Objects.equals is null-safe, so a missing extra compares false and leads to
                    // the dialog branch.
                    if (Objects.equals(getIntent().getStringExtra(stringDecrypt("",114)), stringDecrypt("",114))) {
                        // Direct path with no prompt: the intent extra is stored on the Aria task,
                        // DownloadTaskHelper receives the target with a path built from storage
                        // dir, app name and the extra, and the download screen opens.
                        HttpBuilderTarget down = Aria.download(context)
                                .load(url)
                                .ignoreCheckPermissions()//取消权限检查
                                .ignoreFilePathOccupy()
                              .setExtendField(getIntent().getStringExtra(stringDecrypt("",114)));
                                DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("",114)).append(getString(R.string.app_name)).append(stringDecrypt("",114)).append(getIntent().getStringExtra(stringDecrypt("",114))),stringDecrypt("",114),down);
                                startActivity(new Intent(context, DownActivity.class));
                    }
                    else {
                        // The buttons are created with null listeners and wired in the show
                        // listener, because getButton returns the buttons only once the dialog is
                        // shown.
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setPositiveButton(stringDecrypt("",114), null)
                                .setNegativeButton(stringDecrypt("",114), null)
                                .setNeutralButton(stringDecrypt("",114), null)
                                .create()
                                ;
                        dialog.setTitle(stringDecrypt("",114));
                        dialog.setMessage(stringDecrypt("",114));
                        dialog.setOnShowListener(di -> {
                            Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                            // Saves under the app's folder, using the name from downloadFileName,
                            // then opens the download screen.
                            button1.setOnClickListener(v -> {
                                dialog.dismiss();
                                Aria.download(context)
                                        .load(url)//读取下载地址
                                        .ignoreCheckPermissions()//取消权限检查
                                        .ignoreFilePathOccupy()
                                        .setExtendField(getIntent().getStringExtra(stringDecrypt("",114)))
                                        .setFilePath(FileUtil.getExternalStorageDir()+stringDecrypt("",114)+getString(R.string.app_name)+stringDecrypt("",114)+downloadFileName(url, contentDisposition, mimeType))//设置文件保存的完整路径
                                        .create();//启动下载
                                startActivity(new Intent(context, DownActivity.class));
                            });
                            // Hands the URL to any app that handles the decoded intent action;
                            // failures such as no matching activity are caught and logged, and the
                            // dialog is already closed.
                            button2.setOnClickListener(v -> {
                                dialog.dismiss();
                                try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent();
                            intent.setAction(stringDecrypt("",114));
                            intent.setData(uri); // 设置Uri
                            startActivity(intent); // 启动Activity
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            button3.setOnClickListener(v -> copyLinkToClipboard(dialog, url, v));
                        });
                        dialog.show();
                        // Same sizing as the permission dialog but 90 percent: 1080 px becomes
                        // 1080 / 10 * 9 = 972.
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
                        dialog.getWindow().setAttributes(layoutParams);
                    }
                } else {
                    getPermission();
                }
            }
            // Dismisses first, then puts the link on the clipboard as plain text and confirms with
            // a toast; the button argument is unused.
            private  void copyLinkToClipboard(AlertDialog dialog,String Link,View button3 ){
            dialog.dismiss();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("",114));
            ClipData clipData = ClipData.newPlainText(stringDecrypt("",114), Link);
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(context, stringDecrypt("",114),Toast.LENGTH_SHORT).show();
            }

            // Decodes an obfuscated string constant.
            public String stringDecrypt(String input, int key) {
                // Shadows the activity's method for all code in this listener, including the
                // dialog lambdas and copyLinkToClipboard; for key 114 the mask is 114 ^ 0x47 = 53.
                try {
                    int length =  input.length() / 2;
                    final char[] chars = input.toCharArray();
                    final byte[] bytes = new byte[length];
                    int index = 0;
                    while (index < length) {
                        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
                        index++;
                    }
                    final byte mask = (byte) (key ^ 0x47);
                    bytes[0] ^= 0x1f;
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        // Builds three map rows for SwitchListAdapter, each pairing one decoded title with an
        // empty second value.
        String[] titles = new String[]{ stringDecrypt("",101),  stringDecrypt("",101),  stringDecrypt("",101)};
        String[] titles2 = new String[]{ "", "", ""};
        ArrayList<HashMap<String, Object>> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put( stringDecrypt("",101), titles[i]);
            map.put( stringDecrypt("",101), titles2[i]);
            mList.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(mList);
        // A row tap collapses the card just as hideSwitchCard does, then compares the tapped row's
        // title against the list.
        adapter.setOnItemClickListener( (view, o, position)->{
            binding.switchLayout.setVisibility(View.INVISIBLE);
            Utils.setTransform(binding.getRoot(), binding.switchCard, binding.iconCard, 400);
            if ( titles[0].equals(o.get( stringDecrypt("",101)))) {
                ;
            } else if ( titles[1].equals(o.get( stringDecrypt("",101)))) {

            }
        });
        binding.switchRv.setAdapter(adapter);
        // Tapping the backdrop collapses the list card, and tapping the icon card expands it.
        binding.switchLayout.setOnClickListener(v -> hideSwitchCard(v));
        binding.iconCard.setOnClickListener(v -> showSwitchCard(v));
        initData();
    }

    /**
     * Static so the lambda needs nothing from the activity; it only closes the dialog.
     */
    static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Produces a single path segment for the saved file and falls back to the raw guess when
     * stripping leaves nothing usable.
     */
    private static String downloadFileName(String url, String contentDisposition, String mimeType) {
        String guessed = URLUtil.guessFileName(url, contentDisposition, mimeType);
        String name;
        try {
            // The one-argument decode uses the platform default charset and throws
            // IllegalArgumentException on bad escapes such as "%zz", which keeps the undecoded
            // guess.
            name = URLDecoder.decode(guessed);
        } catch (IllegalArgumentException e) {
            name = guessed;
        }
        // Keeps only the text after the last slash or backslash; "..%2F..%2Fx.apk" decodes to
        // "../../x.apk" and becomes "x.apk", and with neither separator both indexes are -1, so
        // substring(0) keeps the whole name.
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Names left empty, "." or ".." return the undecoded guess; "%2E%2E" decodes to ".." and
        // so returns "%2E%2E".
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return guessed;
        }
        return name;
    }

    /**
     * The header's back button behaves exactly like the system back key.
     */
    private void backButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Animates from the switch card back to the icon card, the reverse of showSwitchCard.
     */
    void hideSwitchCard(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.setTransform(binding.getRoot(), binding.switchCard, binding.iconCard, 400);
    }

    void showSwitchCard(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        Utils.setTransform(binding.getRoot(), binding.iconCard, binding.switchCard, 400);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and closes the activity only when there
        // is none.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String input, int key) {
        // Used by all activity code outside the two anonymous classes; for key 101 the mask is 101
        // ^ 22 = 115, and the first byte is XORed with 2 before the chained pass.
        try {
            int length =  input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[length];
            int index = 0;
            while (index < length) {
                bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
                index++;
            }
            final byte mask = (byte) (key ^ 22);
            bytes[0] ^= 2;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
