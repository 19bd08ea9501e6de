/*
 * Shows a paged list of items fetched as JSON over HTTP in a RecyclerView with pull-to-refresh and
 * load-more. initActivity sends the page 1 request. InitialLoadCallback and RefreshCallback parse
 * the reply into listmap and install a new BingWallpaperAdapter, while loadMore's callback appends
 * the next page to listmap and notifies the adapter already in place. pageNo is the shared page
 * counter: refresh sets it to 1, loadMore raises it and lowers it again on a network error.
 * Tapping an item opens a dialog that opens a link in BrowserActivity, copies it to the clipboard
 * or queues an Aria download.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityPictureBingBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.BingWallpaperAdapter;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import json.GsonHelper;

import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * @ClassName: PictureBingActivity
 */
public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {

    /**
     * Rows currently backing the list. The first-load and refresh callbacks replace it with a new
     * list, and load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the most recent load-more page. Its size gives the count and start position
     * for the insert notification.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page number sent in every request. It starts at 1, and the request address is built as
     * decoded prefix + pageNo + decoded suffix.
     */
    private int pageNo = 1;

    /**
     * Pull-to-refresh handler. It restarts paging at page 1, and RefreshCallback rebuilds the list
     * and adapter and then ends the refresh animation.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        GetBuilder builder = new GetBuilder();
        // Unlike the first load, this request carries no tag.
        builder.url = stringDecrypt("", 29) + pageNo + stringDecrypt("", 29);
        builder.build()
                .execute(new RefreshCallback(this));
    }

    /**
     * Load-more handler. It raises pageNo before building the address, so the request asks for the
     * next page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        GetBuilder builder = new GetBuilder();
        builder.url = stringDecrypt("", 29) + pageNo + stringDecrypt("", 29);
        // This anonymous callback has its own stringDecrypt. Calls inside it resolve to that
        // method, with its constants 0x23 and 0x34, not to the activity's.
        builder.build()
                .execute(new StringCallback() {
                    // Decodes a hex-encoded, XOR-chained string
                    public String stringDecrypt(String s, int i) {
                        // Each pair of characters gives one byte: the high nibble is the first
                        // character's position in the lookup string, the low nibble is the
                        // second's. An odd trailing character is dropped because length is
                        // s.length() / 2.
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            // For the argument 105 used below, key = 0x69 ^ 0x23 = 0x4A.
                            byte key = (byte) (i ^ 0x23);
                            byte previous = (byte) (bytes[0] ^ 0x34);
                            bytes[0] = previous;
                            // Each output byte is the previous output XOR the current input XOR
                            // key, so decoding runs strictly left to right and one wrong byte
                            // changes everything after it.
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

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Ends the load-more animation as failed and steps pageNo back, so the
                        // next pull asks for the same page again.
                        binding.srl.finishLoadMore(false);
                        pageNo--;
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        // The load is marked successful before parsing. If parsing then fails,
                        // pageNo stays raised.
                        binding.srl.finishLoadMore(true);
                        try {
                            // The reply is read as two nested objects and then a list. Each level
                            // goes through toJson and fromJson so the generic Gson value becomes a
                            // HashMap or an ArrayList of HashMaps.
                            HashMap<String, Object> map = GsonHelper.getInstance().fromJson(
                                    string,
                                    new TypeToken<HashMap<String, Object>>() {
                                    }.getType()
                            );
                            HashMap<String, Object> map1 = GsonHelper.getInstance().fromJson(
                                    GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 105))),
                                    new TypeToken<HashMap<String, Object>>() {
                                    }.getType()
                            );
                            listmap1 = GsonHelper.getInstance().fromJson(
                                    GsonHelper.getInstance().toJson(map1.get(stringDecrypt("", 105))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType()
                            );
                            // Appends the page to the list the adapter was built from. For
                            // example, 20 existing rows plus 10 new ones notify an insert starting
                            // at 30 - 10 = 20 with count 10.
                            listmap.addAll(listmap1);
                            // If no adapter was set yet, requireNonNull throws
                            // NullPointerException. The catch below logs it like a missing JSON
                            // key.
                            Objects.requireNonNull(binding.rv.getAdapter())
                                    .notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets up edge-to-edge bars and the toolbar, shows the loading dialog, sends the page 1
     * request, and then wires the refresh and load-more listeners.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // The status bar font and navigation icons turn dark whenever the full uiMode value
        // differs from 33.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        // The toolbar becomes the action bar after ImmersionBar has padded it under the
        // transparent status bar.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 29));
        binding.ctl.setSubtitle(stringDecrypt("", 29));
        binding.toolbar.setNavigationOnClickListener(this::backClick);
        // apply bottom system bar padding
        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 999 off-screen item views cached, so scrolling back shows them without
        // binding again.
        binding.rv.setItemViewCacheSize(999);

        // The dialog must be shown before the request, because InitialLoadCallback dismisses
        // Utils.loadDialog on both success and error.
        Utils.LoadingDialog(context);
        // Only this first request is tagged with the context, so it can be looked up or cancelled
        // by that tag.
        GetBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
        builder.url = stringDecrypt("", 29) + pageNo + stringDecrypt("", 29);
        builder.build()
                .execute(new InitialLoadCallback(this));
        // The listeners are attached after the first request is sent. A pull before it returns
        // runs its own request and builds its own adapter.
        binding.srl.setOnRefreshListener(this::refresh);
        binding.srl.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Handler for the toolbar's navigation icon. It goes back the same way as the system back
     * action.
     */
    void backClick(View v) {
        onBackPressed();
    }

    // Decodes a hex-encoded, XOR-chained string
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
            byte key = (byte) (i ^ 0x55);
            byte previous = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = previous;
            // Chained XOR as an example: inputs 0x4d, 0x48, 0x01 give 0x00, then 0x00 ^ 0x48 ^
            // 0x48 = 0x00, then 0x00 ^ 0x01 ^ 0x48 = 0x49.
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            // The bytes are read back as text using a decoded charset name. If that name is not
            // accepted, the catch returns an empty string.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Handles the first page. It is a static nested class holding the activity explicitly, and its
     * decoding constants differ from the activity's.
     */
    static class InitialLoadCallback extends StringCallback {
        final PictureBingActivity activity;

        public InitialLoadCallback(PictureBingActivity activity) {
            this.activity = activity;
        }

        // Decodes a hex-encoded, XOR-chained string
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
                // With the argument 54 used throughout this class, key = 0x36 ^ 0x60 = 0x56, and
                // the first byte is XORed with 0x72.
                byte key = (byte) (i ^ 0x60);
                byte previous = (byte) (bytes[0] ^ 0x72);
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

        @Override
        public void onError(Call request, Exception e, int id) {
            // Closes the loading dialog opened in initActivity. The list stays empty and there is
            // no retry.
            Utils.loadDialog.dismiss();
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public void onResponse(String string, int id) {
            // The dialog is closed before parsing, so a bad reply still removes it.
            Utils.loadDialog.dismiss();
            try {
                HashMap<String, Object> map = GsonHelper.getInstance().fromJson(
                        string,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                HashMap<String, Object> map1 = GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 54))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                // Replaces the activity's list, and the new adapter below is built from this same
                // reference. Later load-more appends then target it.
                activity.listmap = GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(map1.get(stringDecrypt("", 54))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()
                );
                // Starts an automatic transition on the RecyclerView, so the layout change from
                // setting the adapter is animated on the next frame.
                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> adapter = new BingWallpaperAdapter(activity.listmap);
                // The click handler gets the row's map (map2). Each dialog text, link and file
                // name is built from decoded keys looked up in it.
                adapter.setOnItemClickListener((view, map2, position) -> {
                    // Buttons are given null listeners here and real ones in onShow. With its own
                    // click listeners a button no longer closes the dialog, so each handler calls
                    // dismiss itself.
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context)
                            .setNeutralButton(stringDecrypt("", 54), null)
                            .setNegativeButton(stringDecrypt("", 54), null)
                            .setPositiveButton(stringDecrypt("", 54), null);
                    AlertDialog mMaterialDialog = dialog.create();
                    mMaterialDialog.setTitle(stringDecrypt("", 54));
                    mMaterialDialog.setMessage(stringDecrypt("", 54)
                            + map2.get(stringDecrypt("", 54)));
                    // getButton returns buttons only once the dialog is shown, so the click
                    // handlers are attached from the show listener.
                    mMaterialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button openBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            Button closeBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            Button downloadBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            // The positive button opens BrowserActivity with an extra built from a
                            // decoded prefix and a field of the row.
                            openBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                Intent intent = new Intent(activity.context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 54),
                                        stringDecrypt("", 54) + map2.get(stringDecrypt("", 54)));
                                activity.startActivity(intent);
                            });
                            // Despite its name, the negative button copies a prefix plus a row
                            // field to the clipboard and shows a toast.
                            closeBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                ClipboardManager cmb = (ClipboardManager) activity.context
                                        .getSystemService(stringDecrypt("", 54));
                                cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 54),
                                        stringDecrypt("", 54) + map2.get(stringDecrypt("", 54))));
                                Toast.makeText(activity.context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
                            });
                            // The neutral button queues a download through Aria, skipping Aria's
                            // permission and occupied-path checks, and keeps a row-derived value
                            // in the extend field.
                            downloadBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                HttpBuilderTarget target = Aria.download(activity.context)
                                        .load(stringDecrypt("", 54) + map2.get(stringDecrypt("", 54)))
                                        .ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(stringDecrypt("", 54) + map2.get(stringDecrypt("", 54)));
                                // The save location is built from the external storage dir, the
                                // app name and the current date formatted with a decoded pattern.
                                // The helper gets it with one more decoded piece and the target.
                                DownloadTaskHelper.appendPathAndCreate(new StringBuilder()
                                                .append(FileUtil.getExternalStorageDir())
                                                .append(stringDecrypt("", 54))
                                                .append(activity.getString(R.string.app_name))
                                                .append(stringDecrypt("", 54))
                                                .append(new SimpleDateFormat(stringDecrypt("", 54)).format(new Date())),
                                        stringDecrypt("", 54), target);
                                // After queuing, a long snackbar offers an action that opens
                                // DownActivity.
                                Snackbar sb = Snackbar.make(activity.binding.getRoot(),
                                        stringDecrypt("", 54), Snackbar.LENGTH_LONG);
                                sb.setAction(stringDecrypt("", 54),
                                        v1 -> activity.startActivity(new Intent(activity.context, DownActivity.class)));
                                sb.show();
                            });
                        }
                    });
                    mMaterialDialog.show();
                });
                // A new adapter replaces any earlier one. Setting it last means a parse failure
                // above leaves the RecyclerView untouched.
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Handles pull-to-refresh replies. Parsing and the item dialog match InitialLoadCallback, but
     * this class ends the refresh animation instead of closing a loading dialog.
     */
    static class RefreshCallback extends StringCallback {
        final PictureBingActivity activity;

        public RefreshCallback(PictureBingActivity activity) {
            this.activity = activity;
        }

        // Decodes a hex-encoded, XOR-chained string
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
                // With the argument 84 used in this class, key = 0x54 ^ 0x28 = 0x7C, the same
                // value that is XORed into the first byte.
                byte key = (byte) (i ^ 0x28);
                byte previous = (byte) (bytes[0] ^ 0x7c);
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

        @Override
        public void onError(Call request, Exception e, int id) {
            // Marks the refresh as failed. pageNo stays at 1 as refresh set it.
            activity.binding.srl.finishRefresh(false);
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public void onResponse(String string, int id) {
            // The refresh is reported as successful before parsing, so a malformed reply still
            // ends the animation normally.
            activity.binding.srl.finishRefresh(true);
            try {
                HashMap<String, Object> map = GsonHelper.getInstance().fromJson(
                        string,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                HashMap<String, Object> map1 = GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 84))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType()
                );
                // Replaces the whole list instead of appending, which discards any pages loaded
                // earlier. Together with pageNo = 1, paging restarts from the first page.
                activity.listmap = GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(map1.get(stringDecrypt("", 84))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()
                );
                // Animates the RecyclerView's change when the new adapter is set.
                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> adapter = new BingWallpaperAdapter(activity.listmap);
                // Same three-button dialog as the first load. Its texts come from this class's
                // decoder.
                adapter.setOnItemClickListener((view, map2, position) -> {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context)
                            .setNeutralButton(stringDecrypt("", 84), null)
                            .setNegativeButton(stringDecrypt("", 84), null)
                            .setPositiveButton(stringDecrypt("", 84), null);
                    AlertDialog mMaterialDialog = dialog.create();
                    mMaterialDialog.setTitle(stringDecrypt("", 84));
                    mMaterialDialog.setMessage(stringDecrypt("", 84)
                            + map2.get(stringDecrypt("", 84)));
                    mMaterialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // Same mapping as the first load: positive opens the browser, negative
                            // copies to the clipboard, neutral downloads.
                            Button openBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            Button closeBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            Button downloadBtn = mMaterialDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            openBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                Intent intent = new Intent(activity.context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 84),
                                        stringDecrypt("", 84) + map2.get(stringDecrypt("", 84)));
                                activity.startActivity(intent);
                            });
                            closeBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                ClipboardManager cmb = (ClipboardManager) activity.context
                                        .getSystemService(stringDecrypt("", 84));
                                cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 84),
                                        stringDecrypt("", 84) + map2.get(stringDecrypt("", 84))));
                                Toast.makeText(activity.context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
                            });
                            // Queues the row's file with Aria under a dated folder path and then
                            // offers to open DownActivity.
                            downloadBtn.setOnClickListener(v -> {
                                mMaterialDialog.dismiss();
                                HttpBuilderTarget target = Aria.download(activity.context)
                                        .load(stringDecrypt("", 84) + map2.get(stringDecrypt("", 84)))
                                        .ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(stringDecrypt("", 84) + map2.get(stringDecrypt("", 84)));
                                DownloadTaskHelper.appendPathAndCreate(new StringBuilder()
                                                .append(FileUtil.getExternalStorageDir())
                                                .append(stringDecrypt("", 84))
                                                .append(activity.getString(R.string.app_name))
                                                .append(stringDecrypt("", 84))
                                                .append(new SimpleDateFormat(stringDecrypt("", 84)).format(new Date())),
                                        stringDecrypt("", 84), target);
                                Snackbar sb = Snackbar.make(activity.binding.getRoot(),
                                        stringDecrypt("", 84), Snackbar.LENGTH_LONG);
                                sb.setAction(stringDecrypt("", 84),
                                        v1 -> activity.startActivity(new Intent(activity.context, DownActivity.class)));
                                sb.show();
                            });
                        }
                    });
                    mMaterialDialog.show();
                });
                // Installs the rebuilt adapter, so later load-more notifications go to this
                // adapter and this list.
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonParseException | NullPointerException e) {
                // A missing or malformed level is only logged, and the refresh stays marked
                // successful.
                e.printStackTrace();
            }

        }

    }

    /** Option of a wallpaper's dialog (used by DialogOptionListener). */
    public interface OptionDialogListener {
        /**
         * Callback for a chosen dialog option. It receives the dialog, the row's raw map and the
         * clicked view.
         */
        void onOptionSelected(AlertDialog dialog, HashMap map, View view);
    }
}
