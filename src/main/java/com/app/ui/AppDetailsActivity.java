/*
 * Shows the details of one entry passed in through Intent extras: name, text, size and image, an
 * info block fetched over HTTP, and a list of up to six other entries picked at random from a JSON
 * list extra. initActivity styles the bars, calls initData to fill the fields and start the
 * request, then routes WebView downloads into startDownload and builds the related list. The
 * download button leads either to a permission dialog or to a three-button choice dialog. The
 * static dispatch methods let the separate listener classes reach the private handlers.
 * stringDecrypt turns the hex constants used as extra keys, labels and texts into strings.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.music.activity.ActivityClickDispatcher;
import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAppDetailsBinding;
import com.app.xx1rjk33.databinding.DialogPermissionBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.UrlUtil;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.zhy.http.okhttp.builder.GetBuilder;
import okhttp3.Call;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Set only by startDownload, to the last URL handed to the download manager.
     */
    private String url;
    /**
     * The full entry list parsed from the JSON extra; it is passed on unchanged when another entry
     * is opened, so the next screen can draw its own related list from it.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Up to six entries copied from list; it backs the related-list adapter, and
     * startDetailFromItem indexes it by adapter position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Sets up the screen in a fixed order: bar styling and card shapes, then initData, then
     * WebView hooks, then the related list built from the JSON extra.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(com.app.ui.R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The back arrow's listener is a separate class; dispatchBack is the way back into goBack.
        binding.back.setOnClickListener(new BackClickListener(this, 0));
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);
        Utils.CardViewShape(context, binding.bottom, 24, 24, 0, 0);
        initData();
        // Any download the page in the WebView starts is handed to startDownload instead of the
        // WebView's default handling.
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> startDownload(url, userAgent, contentDisposition, mimetype, contentLength));
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every requested URL in this same WebView and returning true keeps link
                // navigation inside the screen.
                view.loadUrl(url);
                return true;
            }

        });
        binding.download.setOnClickListener(new ActivityClickDispatcher(1, this));
        // Gson returns null when the extra is missing, and the null then surfaces as a
        // NullPointerException at list.size() below.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 91)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Pick up to six random entries for the related list
        try {
            // Lists shorter than six yield one pick per entry; longer lists yield exactly six
            // picks.
            if (list.size() < 6) {
                int[] wssd = new int[list.size()];
                // For an empty list this write throws ArrayIndexOutOfBoundsException, which the
                // catch turns into a hidden related section.
                wssd[0] = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Math.random() is below 1, so num always lies in 0..size-1 and
                    // list.get(wssd[i]) stays in range.
                    int num = (int) (Math.random() * (list.size()));
                    // Scans slots 0..i, stops at the first one already holding num, and writes num
                    // into slot i at each earlier mismatch. Trace with size 3: i=0 draws 2 and
                    // sets slot 0 to 2; i=1 draws 2, matches at j=0, and slot 1 keeps its prior
                    // value 0.
                    for (int j = 0; j <= i; j++) {
                        if (wssd[j] == num) {
                            break;
                        }
                        wssd[i] = num;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> item = new HashMap<>();
                    // Each pick becomes a fresh map holding five fields copied from the chosen
                    // entry, so the adapter never holds the maps of list itself.
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    listmap.add(item);
                }
            } else {
                int[] wssd = new int[6];
                wssd[0] = 0;
                for (int i = 0; i < 6; i++) {
                    int num = (int) (Math.random() * (list.size()));
                    for (int j = 0; j <= i; j++) {
                        if (wssd[j] == num) {
                            break;
                        }
                        wssd[i] = num;
                    }
                }
                for (int i = 0; i < 6; i++) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    item.put(stringDecrypt("", 91), list.get(wssd[i]).get(stringDecrypt("", 91)));
                    listmap.add(item);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A null or empty list lands here; the related section is hidden, and the adapter
            // below still gets whatever listmap holds.
            binding.hot.setVisibility(View.GONE);
        }
        // The item listener is a separate class; dispatchItemClick forwards its clicks to
        // startDetailFromItem.
        AppListAdapter adapter = new AppListAdapter(listmap);
        adapter.setOnItemClickListener(new ItemClickAdapterListener(0, this));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Fills the header from Intent extras and starts an async GET whose response fills
     * binding.info and binding.infoImage.
     */
    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 91)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 91)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 91)));
        // Glide treats Integer.MIN_VALUE as its original-size marker, so the image loads at full
        // resolution before center cropping.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 91))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);

        GetBuilder builder = new GetBuilder();
        builder.url = getIntent().getStringExtra(stringDecrypt("", 91));
        // Sends the WebView's default user-agent string as the value of a request header.
        builder.addHeader(stringDecrypt("", 91), WebSettings.getDefaultUserAgent(context));
        builder.build().execute(new StringCallback() {
            @SuppressLint("")
            @Override
            public void onResponse(String response, int code) {
                // Animates whatever layout changes the response code below makes, such as the info
                // text growing.
                androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot(), new androidx.transition.AutoTransition());
                try {
                    // Responses without the marker skip the parsing and only get the fallback
                    // image.
                    if (response.contains(stringDecrypt("", 68))) {
                        String result = Utils.JieQu(AppDetailsActivity.this, response, stringDecrypt("", 68), stringDecrypt("", 68));
                        // The URL that UrlUtil finds in the cut-out block is removed before the
                        // rest is cut again and rendered as compact HTML.
                        binding.info.setText(HtmlCompat.fromHtml(Utils.JieQu(context, result.replace(UrlUtil.getUrl(result), "").trim(), stringDecrypt("", 68), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        // Uses the image URL embedded in the response when it contains the marker;
                        // otherwise it falls back to an image from FirstActivity.lanzou.
                        if (UrlUtil.getUrl(result).contains(stringDecrypt("", 68))) {
                            Glide.with(AppDetailsActivity.this).load(Utils.JieQu(context, UrlUtil.getUrl(result), "", stringDecrypt("", 68))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                        } else {
                            // The fallback index comes from an int extra, 0 when the extra is
                            // missing.
                            Glide.with(AppDetailsActivity.this).asDrawable().load(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 68), 0)).get(stringDecrypt("", 68))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                        }
                    } else {
                        Glide.with(AppDetailsActivity.this).asDrawable().load(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 68), 0)).get(stringDecrypt("", 68))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                    }
                } catch (Exception e) {
                    // A parsing or loading failure only logs, leaving the info fields as they
                    // were.
                    e.printStackTrace();
                }

            }

            // Decodes an obfuscated hex string
            public static String stringDecrypt(String str, int key) {
                // Inside this anonymous callback every stringDecrypt call resolves to this nested
                // method, not the activity's, and its key mixing differs, so constants cannot be
                // moved between scopes unchanged.
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] result = new byte[len];
                    for (int i = 0; i < len; i++) {
                        // Each pair of characters becomes one byte: the lookup position of the
                        // first gives the high four bits, the second the low four.
                        int highDigit = "".indexOf(chars[i * 2]) << 4;
                        result[i] = (byte) (highDigit | "".indexOf(chars[i * 2 + 1]));
                    }

                    // Every later byte is XORed with the previous decoded byte and a key-derived
                    // byte, so each output depends on all earlier ones.
                    byte keyByte = (byte) (key ^ 0x28);
                    byte prev = (byte) (result[0] ^ 5);
                    result[0] = prev;
                    for (int i = 1; i < len; i++) {
                        byte current = result[i];
                        prev = (byte) (prev ^ current ^ keyByte);
                        result[i] = prev;
                    }

                    // Any exception in decoding is logged and yields an empty string instead of
                    // propagating to the caller.
                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            // Request failures are ignored, leaving the info area with its layout defaults.
            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });

    }

    /**
     * Requests the permission after the user confirms in the dialog from getPermission; the dialog
     * stays open unless every permission is granted.
     */
    private void onPermissionDialogConfirm(AlertDialog dialog, View v) {
        XXPermissions request = new XXPermissions(this);
        request.permission(stringDecrypt("", 91));
        request.unchecked();
        request.request(new OnPermissionCallback() {
            // Decodes an obfuscated hex string
            public static String stringDecrypt(String str, int key) {
                // Shadows the activity's stringDecrypt for calls inside this callback, with its
                // own key mixing.
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] result = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int highDigit = "".indexOf(chars[i * 2]) << 4;
                        result[i] = (byte) (highDigit | "".indexOf(chars[i * 2 + 1]));
                    }

                    byte keyByte = (byte) (key ^ 4);
                    byte prev = (byte) (result[0] ^ 0xb);
                    result[0] = prev;
                    for (int i = 1; i < len; i++) {
                        byte current = result[i];
                        prev = (byte) (prev ^ current ^ keyByte);
                        result[i] = prev;
                    }

                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When the user chose not to be asked again, only the system permission screen can
                // grant it, so that screen is opened; otherwise a toast is shown.
                if (never) {
                    XXPermissions.startPermissionActivity(AppDetailsActivity.this, permissions);
                } else {
                    Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant does nothing here, leaving the dialog open.
                if (allGranted) {
                    dialog.dismiss();
                    // Four directories are created under the external storage path and the
                    // app-name folder once access is granted.
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 125) + getString(com.app.ui.R.string.app_name) + stringDecrypt("", 125));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 125) + getString(com.app.ui.R.string.app_name) + stringDecrypt("", 125));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 125) + getString(com.app.ui.R.string.app_name) + stringDecrypt("", 125));
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + stringDecrypt("", 125) + getString(com.app.ui.R.string.app_name) + stringDecrypt("", 125));
                }
            }
        });
    }

    /**
     * Explains the permission in a custom dialog; only its confirm button leads on to
     * onPermissionDialogConfirm.
     */
    private void getPermission() {
        // This local binding shadows the activity's binding field, so binding below refers to the
        // dialog's views.
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 108 * 8 = 864 pixels.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(com.app.ui.R.style.MyDialogScale);
        binding.lottie.setAnimation(stringDecrypt("", 91));
        binding.title.setText(stringDecrypt("", 91));
        binding.subTitle.setText(stringDecrypt("", 91));
        binding.button1.setText(stringDecrypt("", 91));
        binding.button2.setText(stringDecrypt("", 91));
        // The cancel button only dismisses; nothing else is requested.
        binding.button1.setOnClickListener(v -> dialog.dismiss());
        binding.button2.setOnClickListener(new ShortVideoDialogClickListener(1, this, dialog));
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Queues a file download with Aria and opens DownActivity.
     */
    private void startDownload(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        url = downloadUrl;
        try {
            // The shared loading dialog may be absent or not showing; any failure to dismiss it is
            // logged and the download still proceeds.
            Utils.loadDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target path joins the external storage dir, the app-name folder and the displayed
        // name, so two entries with the same name resolve to the same path; an Intent extra is
        // stored as the task's extend field.
        Aria.download(context).load(downloadUrl).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 91))).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 91) + getString(com.app.ui.R.string.app_name) + stringDecrypt("", 91) + binding.name.getText() + stringDecrypt("", 91)).create();
        // Opened right after the task is created, independent of whether the download starts.
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * Dismisses the choice dialog, then starts an Intent with a decoded action and the entry's URI
     * from the extras.
     */
    private void openInExternalApp(AlertDialog dialog, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 91)));
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 91));
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Copies a URL extra as a plain-text clip and confirms with a toast.
     */
    private void copyLinkToClipboard(AlertDialog dialog, View v) {
        dialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 91))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 91), getIntent().getStringExtra(stringDecrypt("", 91))));
        Toast.makeText(context, stringDecrypt("", 91), Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes three extras and one fixed value to BrowserActivity.
     */
    private void openInBrowser(AlertDialog dialog, View v, View vv) {
        dialog.dismiss();
        final Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        // String.valueOf turns a missing extra into the text "null" rather than passing null on.
        intent.putExtra(stringDecrypt("", 91), String.valueOf(getIntent().getStringExtra(stringDecrypt("", 91))));
        intent.putExtra(stringDecrypt("", 91), String.valueOf(getIntent().getStringExtra(stringDecrypt("", 91))));
        intent.putExtra(stringDecrypt("", 91), String.valueOf(getIntent().getStringExtra(stringDecrypt("", 91))));
        intent.putExtra(stringDecrypt("", 91), stringDecrypt("", 91));
        startActivity(intent);
    }

    /**
     * Without the permission only the explanation dialog appears; with it, a three-button dialog
     * offers the follow-up actions.
     */
    private void onDownloadClicked(final View v) {
        if (!XXPermissions.isGranted(this, stringDecrypt("", 91))) {
            getPermission();
        } else {
            AlertDialog dialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 91), null).setNegativeButton(stringDecrypt("", 91), null).setNeutralButton(stringDecrypt("", 91), null).create();
            dialog.setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 91))));
            dialog.setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 91))));
            // Buttons exist only after the dialog is shown, and listeners set straight on them
            // replace the auto-dismiss, so each handler dismisses the dialog itself.
            dialog.setOnShowListener((di) -> {
                View button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                button2.setOnClickListener(new DialogClickListener(this, dialog, 0));
                button3.setOnClickListener(new VideoSniffRunnable(0, this, dialog));
                button1.setOnClickListener(new AppDetailsDialogClickListener(this, dialog, v, 1));
            });
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Set after show(); on a 1080-pixel screen this gives 108 * 9 = 972 pixels.
            params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(params);
        }

    }


    /**
     * Opens another instance of this activity for the tapped related entry, building its extras
     * from that entry, from the current Intent and from listmap at the same position.
     */
    private void startDetailFromItem(View v, HashMap<String, Object> item, int pos) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 91), String.valueOf(item.get(stringDecrypt("", 91))).replace(stringDecrypt("", 91), ""));
        intent.putExtra(stringDecrypt("", 91), String.valueOf(item.get(stringDecrypt("", 91))));
        intent.putExtra(stringDecrypt("", 91), String.valueOf(item.get(stringDecrypt("", 91))));
        intent.putExtra(stringDecrypt("", 91), stringDecrypt("", 91) + item.get(stringDecrypt("", 91)));
        // This extra combines a piece Utils.JieQu cuts from the current Intent extra with a field
        // of listmap.get(pos), so pos must match the adapter's position in listmap.
        intent.putExtra(stringDecrypt("", 91), stringDecrypt("", 91) + Utils.JieQu(context, getIntent().getStringExtra(stringDecrypt("", 91)), stringDecrypt("", 91), stringDecrypt("", 91)) + stringDecrypt("", 91) + listmap.get(pos).get(stringDecrypt("", 91)));
        // The whole list is re-serialized so the new screen can again pick related entries.
        intent.putExtra(stringDecrypt("", 91), new Gson().toJson(list));
        startActivity(intent);
    }

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String str, int key) {
        // The activity-level decoder used by all calls outside the two anonymous callbacks.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int highDigit = "".indexOf(chars[i * 2]) << 4;
                result[i] = (byte) (highDigit | "".indexOf(chars[i * 2 + 1]));
            }

            // The key byte and the first-byte constant differ from those in the nested copies, so
            // output depends on which scope makes the call.
            byte keyByte = (byte) (key ^ 0x1f);
            byte prev = (byte) (result[0] ^ 4);
            result[0] = prev;
            for (int i = 1; i < len; i++) {
                byte current = result[i];
                prev = (byte) (prev ^ current ^ keyByte);
                result[i] = prev;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click listener classes
    public static void dispatchItemClick(AppDetailsActivity activity, View view, HashMap map, int i) {
        // Private handlers are reached only through these static forwards.
        activity.startDetailFromItem(view, map, i);
    }

    public static void dispatchPermissionConfirm(AppDetailsActivity activity, AlertDialog dialog, View view) {
        // Called from the permission dialog's confirm button listener.
        activity.onPermissionDialogConfirm(dialog, view);
    }

    public static void dispatchBack(AppDetailsActivity activity, View view) {
        activity.goBack(view);
    }

    public static void dispatchCopyLink(AppDetailsActivity activity, AlertDialog dialog, View view) {
        // Forwards a dialog button press to the clipboard handler.
        activity.copyLinkToClipboard(dialog, view);
    }

    public static void dispatchDownloadClick(AppDetailsActivity activity, View view) {
        // Forwards the download button press.
        activity.onDownloadClicked(view);
    }

    public static void dispatchOpenInBrowser(AppDetailsActivity activity, AlertDialog dialog, View view, View view1) {
        // The second view is forwarded as received.
        activity.openInBrowser(dialog, view, view1);
    }

    public static void dispatchOpenExternal(AppDetailsActivity activity, AlertDialog dialog, View view) {
        // Forwards to the external-app handler, which dismisses the dialog first.
        activity.openInExternalApp(dialog, view);
    }
}
