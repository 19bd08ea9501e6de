/*
 * Shows a two-column list of history entries fetched over HTTP, first for the current date when
 * the screen opens and then for any day chosen in a Material date picker. initActivity styles the
 * bars and toolbar, sends the first request and wires the floating button to showDatePicker. Each
 * response callback splits the body into chunks, turns each chunk into a four-entry HashMap
 * appended to the shared listmap, and installs a new HistoryAdapter over that list. Tapping an
 * item opens a copy dialog for one field of its entry. URLs, date patterns, titles and map keys
 * come from stringDecrypt calls, and each anonymous callback declares its own stringDecrypt whose
 * constants differ from the activity's static one.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityHistoryBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.HistoryAdapter;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.builder.GetBuilder;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

    /** Copies one event of the list. */
    interface ItemListener {
        void copyItem(View view, HashMap<String, Object> map, int position);
    }

    /**
     * Holds the entry being built; each response loop replaces it with a fresh HashMap before
     * filling it, so entries already added to listmap stay separate objects.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list for every HistoryAdapter created here; the date-picker path clears it before
     * refilling, the initial load only appends, and copyItem indexes into it by adapter position.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Opens a picker preselected to today as UTC midnight and, on confirmation, requests the
     * entries for the chosen day and replaces the displayed list.
     */
    void showDatePicker(View v) {
        MaterialDatePicker.Builder<Long> builder =
                MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(stringDecrypt("", 53));
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());

        final MaterialDatePicker<Long> picker = builder.build();
        picker.show(getSupportFragmentManager(), stringDecrypt("", 53));

        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>)
                selection -> {
                    // the picker's selection is midnight UTC of the chosen day
                    Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // Formatting through this UTC calendar keeps the chosen calendar day; a local
                    // zone west of UTC would render the same instant as the previous day.
                    day.setTimeInMillis(selection);
                    // The request is sent only when Utils.isVPNConnected reports false; otherwise
                    // confirming the picker changes nothing.
                    if (!Utils.isVPNConnected(this)) {
                        GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
                        // The URL is a prefix, the selected day formatted by a pattern, and a
                        // suffix; this lambda sits outside the callback, so these calls use the
                        // activity's static stringDecrypt, whose mask for key 53 is 53 ^ 2 = 55.
                        requestBuilder.url = stringDecrypt("", 53) + DateFormat.format(stringDecrypt("", 53), day) + stringDecrypt("", 53);
                        requestBuilder.build().execute(new StringCallback() {

                            @Override
                            public void onResponse(String respond, int tag) {
                                Utils.loadDialog.dismiss();
                                // The subtitle switches to the chosen date only after a successful
                                // response, so after an error it still shows the previous date.
                                // The class prefix selects the static decoder rather than the
                                // callback's own.
                                binding.ctl.setSubtitle(DateFormat.format(HistoryActivity.stringDecrypt("", 53), day));
                                try {
                                    // Both are emptied so the list shows only the new day's
                                    // entries.
                                    map.clear();
                                    listmap.clear();
                                    // Unqualified stringDecrypt here resolves to this callback's
                                    // own method, so key 24 gives mask 24 ^ 0x1c = 0x04 instead of
                                    // the static decoder's 26. The extracted section is split into
                                    // one chunk per entry.
                                    String[] retString = Utils.JieQu(HistoryActivity.this, respond, stringDecrypt("", 24), stringDecrypt("", 24)).split(stringDecrypt("", 24));
                                    for (String s : retString) {
                                        map = new HashMap<>();
                                        map.put(stringDecrypt("", 24), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 24), stringDecrypt("", 24)));
                                        // The second field's extraction takes as an argument a
                                        // nested JieQu result joined with another decoded string,
                                        // so its value depends on what that inner call returns.
                                        map.put(stringDecrypt("", 24), Utils.JieQu(HistoryActivity.this, s, Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 24), stringDecrypt("", 24)) + stringDecrypt("", 24), stringDecrypt("", 24)));
                                        map.put(stringDecrypt("", 24), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 24), stringDecrypt("", 24)));
                                        map.put(stringDecrypt("", 24), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 24), stringDecrypt("", 24)));
                                        listmap.add(map);
                                    }
                                    // Animates the change; a new adapter and layout manager are
                                    // installed on every response instead of notifying an existing
                                    // adapter.
                                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                    final BaseAdapter<HashMap<String, Object>> adapter = new HistoryAdapter(listmap);
                                    adapter.setOnItemClickListener(this::copyItem);
                                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                    binding.rv.setAdapter(adapter);
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }


                            @Override
                            public void onError(Call call, Exception e, int tag) {
                                // Only the dialog is dismissed; the list and subtitle stay as they
                                // were.
                                Utils.loadDialog.dismiss();
                            }

                            // COPY DIALOG
                            private void copyItem(View view, HashMap<String, Object> map, int position) {
                                // Reads the field from listmap by position and ignores the map
                                // argument; String.valueOf turns a missing field into the text
                                // "null" before trimming.
                                Utils.CopyDialog(HistoryActivity.this, stringDecrypt("", 24), String.valueOf(listmap.get(position).get(stringDecrypt("", 24))).trim());
                            }

                            // Decodes an obfuscated hex string with this callback's key
                            public String stringDecrypt(String encoded, int key) {
                                try {
                                    // Every two characters form one byte: each character's
                                    // position in a lookup string gives a nibble, the first as the
                                    // high four bits and the second as the low four.
                                    int length = encoded.length() / 2;
                                    char[] chars = encoded.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int index = 0; index < length; index++) {
                                        int pos = index * 2;
                                        int high = "".indexOf(chars[pos]) << 4;
                                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                    }
                                    // For key 24 this mask is 0x18 ^ 0x1c = 0x04; for key 53 it
                                    // would be 0x35 ^ 0x1c = 0x29.
                                    byte mask = (byte) (key ^ 0x1c);
                                    byte last = (byte) (bytes[0] ^ 2);
                                    bytes[0] = last;
                                    // Each output byte is the previous output XOR the raw byte XOR
                                    // the mask, so decoding must run in order from the first byte;
                                    // with previous output 0x41, raw byte 0x10 and mask 0x04 the
                                    // result is 0x55.
                                    for (int index = 1; index < length; index++) {
                                        last = (byte) (last ^ bytes[index] ^ mask);
                                        bytes[index] = last;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                        });
                    }
                });
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        // 33 is night mode with the normal UI type
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used for every uiMode other than exactly
        // 33, so night mode combined with another UI type still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 53));
        // Shows today's date in the default locale and zone until a picked day replaces it; the
        // SimpleDateFormat lint is suppressed for this line, and RestrictedApi for the internal
        // ViewUtils calls below.
        binding.ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 53)).format(new Date()));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.setBottomViewPadding(binding.rv, 10);
        // Each time insets are applied, the button keeps 20dp margins and its bottom margin grows
        // by the system window bottom inset so it sits above the navigation bar; the insets are
        // returned so other views still receive them.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            return insets;
        });
        // Keeps up to 999 off-screen item views cached so they are reused without rebinding while
        // scrolling.
        binding.rv.setItemViewCacheSize(999);
        Utils.LoadingDialog(context);
        // Same VPN gate as the picker path; when it blocks the request the loading dialog is
        // closed at once so the screen is not left waiting.
        if (!Utils.isVPNConnected(this)) {
            // Unlike the picker path, this builder is created directly without a tag, and its URL
            // is a single decoded string with no date in it.
            final GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = stringDecrypt("", 53);
            requestBuilder.build().execute(new StringCallback() {

                @Override
                public void onResponse(String respond, int tag) {
                    Utils.loadDialog.dismiss();
                    try {
                        // Inside this callback unqualified stringDecrypt is the callback's own
                        // decoder, whose mask for key 15 is 0x0F ^ 0x41 = 0x4E.
                        String[] retString = Utils.JieQu(HistoryActivity.this, respond, stringDecrypt("", 15), stringDecrypt("", 15)).split(stringDecrypt("", 15));
                        // When the split yields no pieces the loop is skipped, but an adapter is
                        // still installed over whatever listmap already holds.
                        if (retString.length != 0) {
                            for (String s : retString) {
                                map = new HashMap<>();
                                map.put(stringDecrypt("", 15), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 15), stringDecrypt("", 15)));
                                map.put(stringDecrypt("", 15), Utils.JieQu(HistoryActivity.this, s, Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 15), stringDecrypt("", 15)) + stringDecrypt("", 15), stringDecrypt("", 15)));
                                map.put(stringDecrypt("", 15), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 15), stringDecrypt("", 15)));
                                map.put(stringDecrypt("", 15), Utils.JieQu(HistoryActivity.this, s, stringDecrypt("", 15), stringDecrypt("", 15)));
                                // Entries are appended without clearing listmap first.
                                listmap.add(map);
                            }
                        }
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        final BaseAdapter<HashMap<String, Object>> adapter = new HistoryAdapter(listmap);
                        adapter.setOnItemClickListener(this::copyItem);
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onError(Call call, Exception e, int tag) {
                    Utils.loadDialog.dismiss();
                }

                // COPY DIALOG
                private void copyItem(View view, HashMap<String, Object> map, int position) {
                    // Same lookup as the picker's copy handler, but the dialog text and field key
                    // come from this callback's decoder.
                    Utils.CopyDialog(HistoryActivity.this, stringDecrypt("", 15), String.valueOf(listmap.get(position).get(stringDecrypt("", 15))).trim());
                }

                // Decodes an obfuscated hex string with this callback's key
                public String stringDecrypt(String encoded, int key) {
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Differs from the other two decoders only in these constants: the mask is
                        // key ^ 0x41 and the first byte is XORed with 6.
                        byte mask = (byte) (key ^ 0x41);
                        byte last = (byte) (bytes[0] ^ 6);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

            });
        } else {
            Utils.loadDialog.dismiss();
        }
        binding.fab.setOnClickListener(this::showDatePicker);
    }

    // Decodes an obfuscated hex string with this activity's key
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
            // Used by all calls outside the two callbacks and by the explicitly qualified call in
            // the picker callback; for key 53 the mask is 55 and the first byte is XORed with
            // 0x20.
            byte mask = (byte) (key ^ 2);
            byte last = (byte) (bytes[0] ^ 0x20);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
