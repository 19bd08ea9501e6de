/*
 * Runs a search screen whose results come from an HTTP GET, shown in a two-column staggered grid
 * with pull-to-refresh and load-more paging. A search from the keyboard or a refresh resets paging
 * to page 1, clears the shared list and installs a fresh StickerAdapter over that same list;
 * load-more fetches the next page into a second list and appends it to the first. Tapping a result
 * queues a download through Aria and offers a snackbar action that opens DownActivity. The fields
 * page, listmap and listmap1 are shared by all three request paths. Each response callback carries
 * its own stringDecrypt, which the calls inside that callback use instead of the outer one.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.DownActivity;
import com.app.ui.R;
import com.app.xx1rjk33.adapter.StickerAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityStickerSearchBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * The view binding comes from BaseActivity through the type argument; all setup happens in
 * initActivity rather than in a separate onCreate body.
 */
public class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list for every adapter this screen creates: search and refresh clear it and refill
     * it, and load-more appends to it, so the adapter and this field must stay the same object.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, so its size gives the count of rows just inserted
     * at the end of listmap.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String string;
    /**
     * Page number put into the request URL; it starts at 0, search and refresh set it to 1,
     * load-more increments it before its request and steps it back on failure.
     */
    private int page = 0;

    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals(stringDecrypt("", 15))) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.RED);
                    pf.set(numberPicker, colorDrawable);
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Turns both kinds of slash into underscores so a title cannot add directory levels to the
     * download path, e.g. "a/b\c" becomes "a_b_c"; String.valueOf turns a null name into the text
     * "null".
     */
    private static String fileNamePart(CharSequence name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }

    // Every two characters give one byte; the bytes are then un-XORed in a chain.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Integer division drops an odd trailing character, so a 7-character input yields 3
            // bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character of each pair supplies the upper four bits and the second the
                // lower four, which the OR below combines into one byte.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask mixes the key with a fixed constant, e.g. key 15 gives 0x0F ^ 0x77 = 0x78;
            // the first byte is instead XORed with its own constant.
            byte mask = (byte) (key ^ 0x77);
            byte previous = (byte) (bytes[0] ^ 0x65);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                // Each output byte depends on the previous output byte, so one wrong byte early in
                // the input changes every byte after it.
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            // The charset is given by name, so an unsupported name throws here and falls into the
            // catch below.
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, including an index past the lookup or a bad charset, is printed and
            // turned into an empty string, so callers get text instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        // The status and navigation bars are made transparent, and the toolbar is padded so its
        // content sits below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // In Android's Configuration flags, 33 is the normal UI type combined with night mode on,
        // so dark bar icons are used for every uiMode value except that exact one.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 15));
        binding.ctl.setSubtitle(stringDecrypt("", 15));
        // The toolbar's navigation icon does the same as the system back action.
        binding.toolbar.setNavigationOnClickListener(_v -> {
            onBackPressed();
        });
        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 9999 off-screen item views cached, so scrolling back reuses them instead of
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {

            }

            @Override
            public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
                // Typing clears the error that an empty search sets below, so the message goes
                // away as soon as the user edits the field.
                binding.textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable _param1) {

            }
        });

        // The second lambda parameter is the IME action id, which the switch compares with
        // EditorInfo constants.
        binding.textInputEditText.setOnEditorActionListener((TextView _view, int _keyCode, KeyEvent _event) -> {
            switch (_keyCode) {
                // Only the keyboard's search action is handled and consumed by returning true;
                // other actions return false and keep their default handling.
                case EditorInfo.IME_ACTION_SEARCH:
                    // An empty query sends no request and shows the field error instead.
                    if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                        // The loading dialog opened here is closed through Utils.loadDialog in
                        // both onError and onResponse, so each path ends with it dismissed.
                        Utils.LoadingDialog(context);
                        // Paging restarts at 1, and the list is cleared and the current adapter
                        // notified before the request, so old results vanish while the new ones
                        // load.
                        page = 1;
                        listmap.clear();
                        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        GetBuilder requestBuilder = new GetBuilder();
                        // The URL is two fixed parts around the page number, followed by the query
                        // text as typed.
                        requestBuilder.url = stringDecrypt("", 15) + page + stringDecrypt("", 15) + binding.textInputEditText.getText();
                        requestBuilder.build()
                                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                    // Every two characters give one byte; the bytes are then un-XORed in a chain.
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
                                            // Calls to stringDecrypt inside this callback resolve
                                            // to this nested method rather than the activity's,
                                            // and it uses different mask and first-byte constants.
                                            byte mask = (byte) (key ^ 0x54);
                                            byte previous = (byte) (bytes[0] ^ 0x56);
                                            bytes[0] = previous;
                                            for (int index = 1; index < length; index++) {
                                                previous = (byte) (previous ^ bytes[index] ^ mask);
                                                bytes[index] = previous;
                                            }
                                            return new String(bytes, "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return "";
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure the dialog is closed and the grid stays
                                        // empty, because the list was already cleared before the
                                        // request.
                                        Utils.loadDialog.dismiss();
                                    }

                                    @Override
                                    @SuppressLint("SimpleDateFormat")
                                    public void onResponse(String response, int id) {
                                        Utils.loadDialog.dismiss();
                                        try {
                                            // The response is narrowed in steps with Utils.JieQu,
                                            // and the narrowed text is split into one string per
                                            // result item.
                                            String result = Utils.JieQu(context, response, stringDecrypt("", 101), stringDecrypt("", 101));
                                            ArrayList<String> get = new ArrayList<String>(Arrays.asList(Utils.JieQu(context, result, stringDecrypt("", 101), "").split(stringDecrypt("", 101))));
                                            for (String item : get) {
                                                // Each item becomes a map with two entries, read
                                                // later by the adapter and by the click handler
                                                // below.
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put(stringDecrypt("", 101), Utils.JieQu(context, item, stringDecrypt("", 101), stringDecrypt("", 101)));
                                                map.put(stringDecrypt("", 101), Utils.JieQu(context, item, stringDecrypt("", 101), stringDecrypt("", 101)));

                                                // Items go straight into listmap, the list the new
                                                // adapter receives a few lines below.
                                                listmap.add(map);
                                            }
                                            // The delayed transition animates the layout change
                                            // caused by setting the new adapter.
                                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                                            // A new adapter is built for every search response,
                                            // but it wraps the same listmap, so load-more can
                                            // later notify it of appended rows.
                                            BaseAdapter<HashMap<String, Object>> adapter = new StickerAdapter(listmap);
                                            adapter.setOnItemClickListener((view, item, position) -> {
                                                // The download uses one map entry as the URL and
                                                // another as the extend field; the file path joins
                                                // the external storage dir, the app name, the item's
                                                // title reduced from HTML to text with slashes
                                                // replaced, and a file name guessed from the URL.
                                                Aria.download(context)
                                                        .load(String.valueOf(item.get(stringDecrypt("", 101))))
                                                        .ignoreCheckPermissions()
                                                        .ignoreFilePathOccupy()
                                                        .setExtendField(String.valueOf(item.get(stringDecrypt("", 101))))
                                                        .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 101) + getString(R.string.app_name) + stringDecrypt("", 101) + fileNamePart(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 101))), HtmlCompat.FROM_HTML_MODE_COMPACT)) + URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 101))), null, null))
                                                        .create();
                                                // The snackbar confirms the queued download, and its
                                                // action opens DownActivity.
                                                Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 101), Snackbar.LENGTH_LONG);
                                                snackbar.setAction(stringDecrypt("", 101), _v1 -> {
                                                    startActivity(new Intent(context, DownActivity.class));
                                                });
                                                snackbar.show();
                                            });

                                            // Two vertical columns of varying height; moving items
                                            // between spans lets the layout close gaps left by
                                            // uneven heights.
                                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                                            binding.rv.setLayoutManager(manager);
                                            binding.rv.setItemAnimator(new DefaultItemAnimator());
                                            binding.rv.setAdapter(adapter);

                                        } catch (Exception e) {
                                            // If parsing throws before the adapter is set, the
                                            // previous adapter stays attached and shows the
                                            // already cleared list.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        // The error stays shown until the user types again, because onTextChanged
                        // disables it.
                        binding.textInputLayout.setErrorEnabled(true);
                        binding.textInputLayout.setError(stringDecrypt("", 15));
                    }
                    return true;
                default:
                    return false;
            }
        });


        // Refresh repeats the search request without the loading dialog and without checking for
        // an empty query, and reports its outcome to the refresh layout.
        binding.srl.setOnRefreshListener(_refreshLayout -> {
            page = 1;
            listmap.clear();
            if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = stringDecrypt("", 15) + page + stringDecrypt("", 15) + binding.textInputEditText.getText();
            requestBuilder.build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        // Every two characters give one byte; the bytes are then un-XORed in a chain.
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
                                // This callback's stringDecrypt has its own first-byte constant,
                                // and the calls in this callback resolve to it.
                                byte mask = (byte) (key ^ 0x77);
                                byte previous = (byte) (bytes[0] ^ 0x16);
                                bytes[0] = previous;
                                for (int index = 1; index < length; index++) {
                                    previous = (byte) (previous ^ bytes[index] ^ mask);
                                    bytes[index] = previous;
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failure ends the refresh as unsuccessful, leaving the list cleared.
                            binding.srl.finishRefresh(false);
                        }

                        @Override
                        @SuppressLint("SimpleDateFormat")
                        public void onResponse(String response, int id) {
                            // Success is reported to the refresh layout before parsing, so it
                            // counts as successful even if parsing then throws.
                            binding.srl.finishRefresh(true);
                            try {
                                String result = Utils.JieQu(context, response, stringDecrypt("", 38), stringDecrypt("", 38));
                                ArrayList<String> get = new ArrayList<String>(Arrays.asList(Utils.JieQu(context, result, stringDecrypt("", 38), "").split(stringDecrypt("", 38))));
                                for (String item : get) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put(stringDecrypt("", 38), Utils.JieQu(context, item, stringDecrypt("", 38), stringDecrypt("", 38)));
                                    map.put(stringDecrypt("", 38), Utils.JieQu(context, item, stringDecrypt("", 38), stringDecrypt("", 38)));
                                    // As in the search path, items are added to listmap, which the
                                    // adapter created below wraps.
                                    listmap.add(map);
                                }
                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                // The adapter is replaced on every refresh, just as in the search
                                // path.
                                BaseAdapter<HashMap<String, Object>> adapter = new StickerAdapter(listmap);
                                adapter.setOnItemClickListener((view, item, position) -> {
                                    Aria.download(context)
                                            .load(String.valueOf(item.get(stringDecrypt("", 38))))
                                            .ignoreCheckPermissions()
                                            .ignoreFilePathOccupy()
                                            .setExtendField(String.valueOf(item.get(stringDecrypt("", 38))))
                                            .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 38) + getString(R.string.app_name) + stringDecrypt("", 38) + fileNamePart(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 38))), HtmlCompat.FROM_HTML_MODE_COMPACT)) + URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 38))), null, null))
                                            .create();
                                    // Same confirmation as the search path, with an action that
                                    // opens DownActivity.
                                    Snackbar snackbar1 = Snackbar.make(binding.getRoot(), stringDecrypt("", 38), Snackbar.LENGTH_LONG);
                                    snackbar1.setAction(stringDecrypt("", 38), _v1 -> {
                                        startActivity(new Intent(context, DownActivity.class));

                                    });
                                    snackbar1.show();
                                });

                                // The same two-column layout is installed again with the new
                                // adapter.
                                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                                binding.rv.setLayoutManager(manager);
                                binding.rv.setItemAnimator(new DefaultItemAnimator());
                                binding.rv.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
        // The page is incremented before the request, so a failed request has to undo it.
        binding.srl.setOnLoadMoreListener(_refreshLayout -> {
            page++;
            // Cleared first so this list holds only the page being loaded now.
            listmap1.clear();
            GetBuilder requestBuilder = new GetBuilder();
            // Same URL shape as search and refresh, but with the incremented page number.
            requestBuilder.url = stringDecrypt("", 15) + page + stringDecrypt("", 15) + binding.textInputEditText.getText();
            requestBuilder.build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        // Every two characters give one byte; the bytes are then un-XORed in a chain.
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
                                // This callback's mask and first-byte constants differ from the
                                // other versions, and the calls in this callback resolve to this
                                // one.
                                byte mask = (byte) (key ^ 9);
                                byte previous = (byte) (bytes[0] ^ 0x25);
                                bytes[0] = previous;
                                for (int index = 1; index < length; index++) {
                                    previous = (byte) (previous ^ bytes[index] ^ mask);
                                    bytes[index] = previous;
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            binding.srl.finishLoadMore(false);
                            // Stepping back means the next load-more asks for the same page again
                            // instead of skipping it.
                            page = page - 1;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Load-more is reported successful before parsing, just as the refresh
                            // path does.
                            binding.srl.finishLoadMore(true);
                            try {
                                String result = Utils.JieQu(context, response, stringDecrypt("", 39), stringDecrypt("", 39));
                                ArrayList<String> get = new ArrayList<String>(Arrays.asList(Utils.JieQu(context, result, stringDecrypt("", 39), "").split(stringDecrypt("", 39))));
                                for (String item : get) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put(stringDecrypt("", 39), Utils.JieQu(context, item, stringDecrypt("", 39), stringDecrypt("", 39)));
                                    map.put(stringDecrypt("", 39), Utils.JieQu(context, item, stringDecrypt("", 39), stringDecrypt("", 39)));
                                    // New items are collected apart from listmap so the inserted
                                    // range can be worked out after the append.
                                    listmap1.add(map);
                                }
                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                // The append must come before the notify: with 20 rows and a
                                // 10-row page, listmap grows to 30 and the range starts at 30 - 10
                                // = 20 with 10 rows.
                                listmap.addAll(listmap1);
                                // When no adapter has been set yet, requireNonNull throws a
                                // NullPointerException, which the catch below prints, while the
                                // rows stay in listmap.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        });
    }
}
