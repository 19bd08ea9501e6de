/*
 * Hosts an AgentWeb page for the URL passed in the launch intent and lets the user send that page
 * to a chosen parsing API to sniff a playable video. initActivity builds the browser and toolbar;
 * the menu offers reload or a single-choice list drawn from FirstActivity.movies_api. The chosen
 * entry's value is joined to the current page URL and handed to the shared VideoSniffer, whose
 * results go to VideoSniffCallback. The public static methods at the end forward to private
 * handlers so code outside the class can invoke them.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityVideoParseBrowserBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Objects;

import filter.SniffFilter;

import sniffer.VideoSniffer;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {

    /**
     * Created in initActivity; the back, menu, title and sniff paths all reach the page through it
     * and rely on it being set.
     */
    private AgentWeb mAgentWeb;
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    /**
     * Keeps the toolbar in step with the page: the title becomes the page title and the subtitle
     * the URL currently loaded.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this call
        // must stay after it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new BrowserPlayClickListener(3, this));
        // The web view fills binding.web, opening other pages is disallowed, and the first load is
        // the URL from the intent extra.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(context, R.color.color_primary))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 27)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.tipHide.setOnClickListener(new HomeNavClickListener(3, this));
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // When AgentWeb does not handle the back step, the activity finishes with its exit
        // transition.
        if (!mAgentWeb.back()) {
            supportFinishAfterTransition();
        }
    }

    /**
     * The delayed transition animates the tip banner collapsing once it is set to GONE.
     */
    private void handleTipHideClick(View v) {
        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.tipLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the ones onOptionsItemSelected checks, so they must stay in step
        // with it.
        menu.add(0, 0, 0, stringDecrypt("", 27)).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 27)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) mAgentWeb.getWebCreator().getWebView().reload();
        if (id == 1) {
            // Labels are built in movies_api order, so a checked position in the dialog indexes
            // the same entry in movies_api.
            String[] ss = new String[FirstActivity.movies_api.size()];
            for (int c = 0; c < FirstActivity.movies_api.size(); c++) {
                ss[c] = String.valueOf(FirstActivity.movies_api.get(c).get(stringDecrypt("", 27)));
            }
            // Item 0 starts checked and the list has no click listener of its own; the choice is
            // read when the positive button is pressed.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 27), new VideoParseDialogClickListener(this, 1))
                    .setNegativeButton(stringDecrypt("", 27), null)
                    .setSingleChoiceItems(ss, 0, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 27));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getVideoUrl(String kind) {
        // Shows the shared loading dialog that VideoSniffCallback dismisses on success or failure.
        Utils.LoadingDialog(context);
        Toast.makeText(context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // The sniffer is a lazily created static singleton, so each call reuses it and overwrites
        // its callback, filter and target URL.
        if (VideoSniffer.singleton == null) {
            VideoSniffer.singleton = new VideoSniffer(activity);
        }
        VideoSniffer instance = VideoSniffer.singleton;
        // Both timeouts are set again on every call because the instance is shared across calls.
        instance.timeout = 50000L;
        instance.readTimeout = 15000L;
        VideoSniffer.userAgent = WebSettings.getDefaultUserAgent(context);
        instance.callback = new VideoSniffCallback(this);
        instance.filter = new SniffFilter();
        // The target is the chosen API string followed directly by the current page URL, with no
        // separator or encoding added.
        instance.url = new StringBuilder().append(kind).append(mAgentWeb.getWebCreator().getWebView().getUrl()).toString();
        instance.start();
    }

    private void handleCloseClick(View v) {
        finish();
    }

    private void handleVideoSourceChosen(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // The checked position, not which, picks the entry; -1 means nothing is checked and no
        // sniff starts.
        int index = alertDialog.getListView().getCheckedItemPosition();
        if (index != -1) getVideoUrl(String.valueOf(FirstActivity.movies_api.get(index).get(stringDecrypt("", 27))));
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR
    public static String stringDecrypt(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Same scheme as the other copies of this decoder but with 0x43 and 0x4e; seed 27
            // gives key 0x1b ^ 0x43 = 0x58.
            byte key = (byte) (seed ^ 0x43);
            byte current = (byte) (bytes[0] ^ 0x4e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static bridges let code outside this class reach the private close, source-choice and
     * tip handlers.
     */
    public static void closeFromNavigation(VideoParseBrowserActivity activity, View view) {
        activity.handleCloseClick(view);
    }

    public static void chooseVideoSource(VideoParseBrowserActivity activity, DialogInterface dialog, int which) {
        activity.handleVideoSourceChosen(dialog, which);
    }

    public static void hideTip(VideoParseBrowserActivity activity, View view) {
        activity.handleTipHideClick(view);
    }

}
