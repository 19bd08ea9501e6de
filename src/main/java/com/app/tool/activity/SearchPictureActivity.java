/*
 * Hosts an in-app web browser whose toolbar shows the current page title and URL, with back
 * presses stepping through web history before leaving the screen. Long-pressing an image offers to
 * copy its link or download it through Aria, and a page-triggered download opens a dialog that can
 * copy the URL. The floating button opens the system content picker, uploads the picked file as a
 * multipart form, and loads a URL built from the server's reply into the same WebView. All
 * user-facing text and request parameters come from stringDecrypt, and mAgentWeb, created in
 * initActivity, is shared by every later callback.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.DownActivity;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySearchPictureBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.google.android.material.color.MaterialColors;

public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {

    
    /**
     * Created once in initActivity. The chrome client, the back handler and the upload callback
     * all read it afterwards, so none of them may run before initActivity.
     */
    private AgentWeb mAgentWeb;

    /**
     * Passed to AgentWeb in initActivity, so it receives the page events of the single WebView
     * this screen owns.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

                @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title replaces the placeholder toolbar title set in initActivity, and the
            // subtitle is refreshed from the WebView's current URL each time a new title arrives.
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    };

    /**
     * Both overrides have empty bodies, so the superclass versions of these two callbacks are not
     * run for this WebView.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {

                @Override
        public void onLoadResource(WebView view, String url) {}

                @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}
    };

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // These placeholder texts show only until onReceivedTitle overwrites them with the loaded
        // page's title and URL.
        binding.toolbar.setTitle(stringDecrypt("", 120));
        binding.toolbar.setSubtitle(stringDecrypt("", 120));
        // setSupportActionBar must come first, or getSupportActionBar would return null and
        // requireNonNull would throw.
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> closeActivity(v));
        
        Utils.setBottomViewPadding(binding.linear, 0);
        // Each time insets are applied, the FAB margins are recomputed by applyWindowInsets so the
        // button clears the bottom system bar.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsets, padding) -> applyWindowInsets(v, windowInsets, padding));

        // Builds the WebView inside binding.linear at full size, with a progress indicator in the
        // theme's primary color (R.color.md_theme_primary is the fallback). Links that ask to open
        // elsewhere are refused and unknown URL schemes are intercepted.
        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(
                                MaterialColors.getColor(
                                        context, androidx.appcompat.R.attr.colorPrimary, R.color.md_theme_primary))
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
	                        .interceptUnkownUrl() 	                        .createAgentWeb()
                        .ready()
                        .go(null);
       mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb
                .getWebCreator()
                .getWebView()
                .setDownloadListener(
                        (url, userAgent, contentDispositio, mimetype, contentLength) -> {
                            // Both buttons are created with null listeners here and rewired in
                            // onShow. Buttons only exist once the dialog is shown, and a replaced
                            // View listener stops the default dismiss-on-click.
                            final var dialog =
                                    new MaterialAlertDialogBuilder(context)
                                            .setPositiveButton(stringDecrypt("", 120), null)
                                            .setNegativeButton(stringDecrypt("", 120), null)
                                            .create();
                            dialog.setTitle(stringDecrypt("", 120));
                            // The dialog body is the download URL itself, which is also the text
                            // the negative button copies.
                            dialog.setMessage(url);
                            dialog.setOnShowListener(
                                    new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface di) {
                                            // Because the listener is replaced, the dialog does
                                            // not close by itself; copyMessageToClipboard
                                            // dismisses it explicitly.
                                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> copyMessageToClipboard(dialog,url,v));
                                            // The positive button does nothing and leaves the dialog open
                                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {});
                                        }
                                    });
                            dialog.show();
                        });
        mAgentWeb
                .getWebCreator()
                .getWebView()
                .setOnLongClickListener(
                        v -> {
            // The hit test reports what lies under the last touch, so this must be read inside the
            // long-click handler.
            WebView.HitTestResult result = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            // Only plain images and images wrapped in links open the dialog. For both types,
            // getExtra holds the image URL.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                final var url = result.getExtra();
                                final var dialog =
                        new MaterialAlertDialogBuilder(context)
                                                .setNegativeButton(stringDecrypt("", 120), null)
                                                .setPositiveButton(stringDecrypt("", 120), null)
                                                .create();
                                dialog.setTitle(stringDecrypt("", 120));
                                dialog.setMessage(url);
                                dialog.setOnShowListener(
                                        new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface p1) {
                                                dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                                                // Negative copies the image URL and positive starts
                                                // the download. Each handler dismisses the dialog
                                                // itself, because these replaced listeners skip the
                                                // automatic dismissal.
                                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                                                        .setOnClickListener(
                                                                (view) -> copyLinkToClipboard(dialog,url,view));
                                                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                                        .setOnClickListener(
                                                                (view) -> startDownload(dialog,url, view));
                                            }
                                        });
                                dialog.show();
                                // Returning true consumes the long press so the WebView's default
                                // handling does not also run. Any other hit type returns false and
                                // is left to that default handling.
                                return true;
                            }
                            return false;
                        });
        // Registered during initActivity, which the activity result API requires before the
        // activity is started. The FAB below only launches it.
        ActivityResultLauncher<String> launcher =
                registerForActivityResult(
                        new ActivityResultContracts.GetContent(),
                        result -> {
                            // The result is null when the picker is closed without a choice, and
                            // then nothing is uploaded.
                            if (result != null) {
                                // The loading dialog opened here is dismissed in both onResponse
                                // and onError, so it closes whichever way the upload ends.
                                Utils.LoadingDialog(context);PostFormBuilder runnable = new PostFormBuilder();
                                runnable.url = stringDecrypt("", 120);
                                // The picked content URI is turned into a file path. The part gets
                                // that file's name as its filename and the file itself as its
                                // body.
                                runnable.files.add(
                                        new PostFormBuilder.FileInput(
                                                stringDecrypt("", 120),
                                                new File(FileUtil.convertUriToFilePath(context,result)).getName(),
                                                new File(FileUtil.convertUriToFilePath(context,result))));
                                runnable
                                        .build()
                                        .execute(
                                                new StringCallback() {

                                                    // Decodes a hex-encoded string with this callback's own rolling XOR key
                                                    public static String stringDecrypt(String text, int key) {
                                                        // Inside this callback, unqualified stringDecrypt
                                                        // calls resolve to this method, not to the
                                                        // activity's, so onResponse decodes with these
                                                        // constants.
                                                        try {
                                                            int len = text.length() / 2;
                                                            char[] chars = text.toCharArray();
                                                            byte[] data = new byte[len];
                                                            for (int i = 0; i < len; i++) {
                                                                // Each pair of characters becomes one byte. The
                                                                // first character's position in the lookup string
                                                                // gives the high four bits and the second's gives
                                                                // the low four; an odd trailing character is
                                                                // ignored.
                                                                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                                                                        | "".indexOf(chars[i * 2 + 1]));
                                                            }
                                                            // For the key 26 used in onResponse, the mask is
                                                            // 0x1A ^ 0x1F = 0x05.
                                                            byte mask = (byte) (key ^ 0x1F);
                                                            byte cipher = (byte) (data[0] ^ 0x63);
                                                            data[0] = cipher;
                                                            for (int i = 1; i < len; i++) {
                                                                // Each output byte depends on the previous output
                                                                // byte, so the bytes must be decoded in order from
                                                                // the first. For example, data {0x63, 0x10} with
                                                                // mask 0x05 gives 0x00, then 0x00 ^ 0x10 ^ 0x05 =
                                                                // 0x15.
                                                                cipher = (byte) (cipher ^ data[i] ^ mask);
                                                                data[i] = cipher;
                                                            }
                                                            return new String(data, "");
                                                        } catch (Exception e) {
                                                            // Any failure during decoding is printed and turned
                                                            // into an empty result instead of being thrown to
                                                            // the caller.
                                                            e.printStackTrace();
                                                            return "";
                                                        }
                                                    }

                                                    // The server's plain-text reply is appended to a
                                                    // decoded prefix and loaded into the same WebView.
                                                    @Override
                                                    public void onResponse(String response, int id) {Utils.loadDialog.dismiss();mAgentWeb.getWebCreator().getWebView().loadUrl(stringDecrypt("", 26)+response);
                                                    }

                                                    // On failure only the loading dialog is closed, and
                                                    // the current page stays as it was.
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {Utils.loadDialog.dismiss();
                                                    }
                                                });
                            }
                        });
        binding.fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The launcher's argument is the MIME filter the picker uses to choose
                        // which content to offer.
                        launcher.launch(stringDecrypt("", 120));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // back() returning false means the WebView had no page to go back to, and only then does
        // the activity's own back handling run.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
            supportFinishAfterTransition();
        }
    }
    
    
    /**
     * Bound to the toolbar's navigation icon and finishes without first walking the web history.
     */
    void closeActivity(View v) {
        finish();
    }
    
    /**
     * Called from the image dialog's negative button. The dialog is dismissed first because that
     * button's replaced listener does not close it.
     */
    private void copyLinkToClipboard(AlertDialog dialog, String url, View view) {
        dialog.dismiss();
        // The clipboard service is looked up through context here, while copyMessageToClipboard
        // uses the activity's own getSystemService.
        final var clipboard =
                (ClipboardManager) context.getSystemService(stringDecrypt("", 120));
        final var content = ClipData.newPlainText(stringDecrypt("", 120), url);
        clipboard.setPrimaryClip(content);
        Toast.makeText(
                        context,
                        stringDecrypt("", 120),
                        Toast.LENGTH_SHORT)
                .show();
    }
    
    /**
     * Serves the download dialog. Apart from how it looks up the clipboard service, it matches
     * copyLinkToClipboard: it dismisses, copies the text and shows a toast.
     */
    private void copyMessageToClipboard(AlertDialog dialog, String text, View view) {
        dialog.dismiss();
        final var clipboard =
                (ClipboardManager) getSystemService(stringDecrypt("", 120));
        final var content = ClipData.newPlainText(stringDecrypt("", 120), text);
        clipboard.setPrimaryClip(content);
        Toast.makeText(
                        context,
                        stringDecrypt("", 120),
                        Toast.LENGTH_SHORT)
                .show();
    }
    
    /**
     * Called from the image dialog's positive button.
     */
    private void startDownload(AlertDialog dialog, String url, View view) {
       	dialog.dismiss();
                // Queues an Aria download that skips Aria's permission check and its check for an
                // already-used file path. The URL is kept as the task's extend field. The target
                // path joins the external storage directory, the app name and the current time
                // formatted with a decoded pattern.
                Aria.download(context)
                        .load(url)
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(url)
                        .setFilePath(
                                FileUtil.getExternalStorageDir()
                                        + stringDecrypt("", 120)
                                        + getString(R.string.app_name)
                                        + stringDecrypt("", 120)
                                        + new SimpleDateFormat(stringDecrypt("", 120))
                                                .format(new Date())
                                        + stringDecrypt("", 120))
                        .create();
                // The snackbar is anchored to the FAB so it appears above the button, and its
                // action opens DownActivity, where the queued task can be followed.
                var sb =
                        Snackbar.make(
                                binding.getRoot(),
                                stringDecrypt("", 120),
                                Snackbar.LENGTH_LONG);
                sb.setAnchorView(binding.fab);
                sb.setAction(
                        stringDecrypt("", 120),
                        v -> startActivity(new Intent(context, DownActivity.class)));
                sb.show();
    }
    
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // The cast holds only while the FAB's parent is a CoordinatorLayout.
        final var clp = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // Each margin is 20dp, and the bottom margin also adds the system window's bottom inset.
        // For example, at density 2 with a 96px inset, the sides get 40px and the bottom gets
        // 136px. dpToPx returns a float, which the int cast truncates.
        clp.setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), 
            insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        // The insets are returned unchanged, so views after the FAB still receive them.
        return insets;
    }

             // Decodes a hex-encoded string with a rolling XOR key
             public static String stringDecrypt(String text, int key) {
        try {
            	            int len = text.length() / 2;
            	            char[] chars = text.toCharArray();
            	            byte[] data = new byte[len];
            	            for (int i = 0; i < len; i++) {
                	                // Decodes each character pair by position in the lookup
                	                // string, as high and low four bits, into one byte; a trailing
                	                // odd character is dropped.
                	                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                        	                        | "".indexOf(chars[i * 2 + 1]));
            	            }
            	            // For the key 120 passed by every call in this class, the mask is 0x78
            	            // ^ 0x7E = 0x06.
            	            byte mask = (byte) (key ^ 0x7E);
            	            byte cipher = (byte) (data[0] ^ 0x45);
            	            data[0] = cipher;
            	            for (int i = 1; i < len; i++) {
                	                // Each byte is chained to the previous result, so decoding
                	                // must run front to back. For example, data {0x46, 0x10} with
                	                // mask 0x06 gives 0x03, then 0x03 ^ 0x10 ^ 0x06 = 0x15.
                	                cipher = (byte) (cipher ^ data[i] ^ mask);
                	                data[i] = cipher;
            	            }
            	            return new String(data, "");
        	        } catch (Exception e) {
            	            // Any exception is printed and an empty string returned, so callers
            	            // never see a thrown error from decoding.
            	            e.printStackTrace();
            	            return "";
        	        }
    	            }
}
