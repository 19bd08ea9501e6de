/*
 * Screen that sends the number typed by the user in an HTTP GET request and shows fields from the
 * JSON reply in a text view, which can be copied or cleared. query shows a loading dialog, sends
 * the request and hands the reply to an anonymous StringCallback. On error, the callback shows the
 * exception text in a copy dialog. On success it parses a nested object and joins its fields with
 * labels. initActivity styles the bars and attaches listener objects, which reach the private
 * actions through the static on…Click forwarders. Labels, the URL base and clipboard names come
 * from two stringDecrypt methods that use different keys.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.movie.activity.BackClickListener;
import com.app.movie.activity.MenuClickListener;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPhoneAttributionBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;

public class PhoneAttributionActivity extends BaseActivity<ActivityPhoneAttributionBinding> {

    private void clear(View view) {
        // The transition is started first so that emptying both views animates.
        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    private void query(View view) {
        // With empty input no request is sent and no loading dialog opens.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 0), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog opens before the request; both callbacks dismiss Utils.loadDialog first
            // so it does not stay open after a reply or an error.
            Utils.LoadingDialog(context);
            GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The typed text is appended directly to the decoded base URL without any URL
            // encoding.
            request.url = stringDecrypt("", 0) + binding.textInputEditText.getText();
            request.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();

                    // Network failures end here with the exception text in a copy dialog, and the
                    // result view is left unchanged.
                    Utils.CopyDialog(context, "", e.toString());
                }

                @Override
                @SuppressLint("")
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // The whole reply is first read as a generic string-keyed map.
                        HashMap<String, Object> map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        // The nested value is written back to JSON and parsed again so it becomes
                        // a HashMap whatever type Gson gave it inside the first map; if the key is
                        // absent, toJson yields "null", map2 becomes null and the next line throws
                        // NullPointerException, which the catch reports.
                        HashMap<String, Object> map2 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 38))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
                        // Decoded labels and map2 fields are concatenated in order (the first two
                        // fields with no label between them); a missing field appends the text
                        // "null" rather than failing.
                        binding.textview.setText(stringDecrypt("", 38) + map2.get(stringDecrypt("", 38)) + map2.get(stringDecrypt("", 38)) + stringDecrypt("", 38) + map2.get(stringDecrypt("", 38)) + stringDecrypt("", 38) + map2.get(stringDecrypt("", 38)) + stringDecrypt("", 38) + map2.get(stringDecrypt("", 38)));
                    } catch (JsonParseException | NullPointerException e) {
                        // Malformed JSON and a missing nested object are shown in the copy dialog;
                        // the loading dialog is already gone by then.
                        Utils.CopyDialog(context, "", e.toString());
                    }
                }

                // Same decoding as the outer class, with this callback's own keys.
                public static String stringDecrypt(String encrypted, int communication) {
                    try {
                        int len = encrypted.length() / 2;
                        char[] hexChar = encrypted.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i1 = 0; i1 < len; i1++) {
                            bytes[i1] = (byte) (("".indexOf(hexChar[i1 * 2]) << 4) | "".indexOf(hexChar[(i1 * 2) + 1]));
                        }
                        // The keys differ from the outer method: the argument 38 used above gives
                        // 0x26 ^ 0x41 = 0x67, and the first byte uses 0x66. A string encoded for
                        // one method therefore does not decode with the other.
                        byte temp = (byte) (communication ^ 0x41);
                        byte lastByte = (byte) (bytes[0] ^ 0x66);
                        bytes[0] = lastByte;
                        for (int i1 = 1; i1 < len; i1++) {
                            lastByte = (byte) (lastByte ^ bytes[i1] ^ temp);
                            bytes[i1] = lastByte;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void copy(View view) {
        // The system service name and the clip label are decoded strings; the copied text is the
        // current content of the result view.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 0));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 0), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 0), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex string whose bytes are chained with a running XOR key.
    public static String stringDecrypt(String encrypted, int communication) {
        try {
            int len = encrypted.length() / 2;
            char[] hexChar = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i1 = 0; i1 < len; i1++) {
                bytes[i1] = (byte) (("".indexOf(hexChar[i1 * 2]) << 4) | "".indexOf(hexChar[(i1 * 2) + 1]));
            }
            // Here the first byte is XORed with 0x46, and with communication 0 the chaining key is
            // 0 ^ 62 = 62.
            byte lastByte = (byte) (bytes[0] ^ 0x46);
            bytes[0] = lastByte;
            byte temp = (byte) (communication ^ 62);
            for (int i1 = 1; i1 < len; i1++) {
                lastByte = (byte) (lastByte ^ bytes[i1] ^ temp);
                bytes[i1] = lastByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a caught exception the method falls through to this empty-string result.
        return "";
    }

    /**
     * These static forwarders let outside listener objects invoke this activity's private actions.
     */
    public static void onClearClick(PhoneAttributionActivity me, View view) {
        me.clear(view);
    }

    public static void onBackClick(PhoneAttributionActivity me, View view) {
        me.goBack(view);
    }

    public static void onCopyClick(PhoneAttributionActivity me, View view) {
        me.copy(view);
    }

    public static void onQueryClick(PhoneAttributionActivity me, View view) {
        me.query(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar selection = ImmersionBar.with(this);
        selection.transparentBar();
        selection.titleBar(binding.toolbar);
        selection.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        selection.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        selection.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0));
        binding.ctl.setSubtitle(stringDecrypt("", 0));
        // The numbers passed with this activity tell each listener class what to do; the mapping
        // lives in those classes.
        binding.toolbar.setNavigationOnClickListener(new MenuClickListener(6, this));
        Utils.setBottomViewPadding(this.binding.linear, 10);
        this.binding.button1.setOnClickListener(new ActivityClickListener(this, 3));
        this.binding.button2.setOnClickListener(new BackClickListener(12, this));
        this.binding.copy.setOnClickListener(new UpdateTabsTask(8, this));
    }

}
