/*
 * Receives the list reply for SgameQueryActivity, parses it as a list of string-keyed maps and
 * installs a SgameQueryAdapter on the activity's RecyclerView with an animated transition.
 * Clicking a row opens a single-choice dialog with two options. Confirming builds a GET URL from
 * that row's map and sends it to FirstOptionCallback or SecondOptionCallback, both of which get
 * this object so they can reach the activity. Utils.loadDialog is shown before each request and
 * dismissed by each callback.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.SgameQueryAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import json.GsonHelper;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.google.gson.JsonParseException;

import com.zhy.http.okhttp.callback.StringCallback;

class SkinListCallback extends StringCallback {
    /**
     * Source of the binding and context used for the list and the dialogs; the option callbacks
     * read it through this object.
     */
    final SgameQueryActivity activity;

    public SkinListCallback(SgameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call tabListener, Exception e, int i) {
        // Dismissal on error keeps the loading dialog from blocking the screen when the list
        // request fails.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String s, int i) {
        Utils.loadDialog.dismiss();
        try {
            ArrayList<HashMap<String, Object>> listmap1 = GsonHelper.getInstance().fromJson(s, new SkinListType(this).getType());

            // The transition is started before the adapter is set, so the swap from an empty list
            // to the filled one is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv , new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new SgameQueryAdapter(listmap1);
            // Each row click passes that row's map to the dialog, which uses it to build the
            // follow-up request URL.
            adapter.setOnItemClickListener((view, map, position) -> showCopyChoice(view, map, position));
            activity.binding.rv.setAdapter(adapter);

        } catch (JsonParseException | NullPointerException e) {
            // A malformed body or missing view is only printed, which leaves the list without an
            // adapter.
            e.printStackTrace();
        }
    }

    // Decodes a hex string and undoes a rolling XOR over its bytes
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            byte[] data = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            // Rolling XOR decode with this class's own constants; each byte after the first
            // depends on the byte decoded before it.
            byte prev = (byte)(data[0] ^ 0x44);
            byte mask = (byte)(key ^ 0x7c);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                byte orig = (byte)(data[i] ^ prev ^ mask);
                data[i] = orig;
                prev = orig;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void showCopyChoice(View view, HashMap map,int i) {
        // The two labels occupy list positions 0 and 1, which are the cases handled in the switch
        // below.
        CharSequence[] items = new CharSequence[]{stringDecrypt("", 63), stringDecrypt("", 63)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity.context)
                .setPositiveButton(stringDecrypt("", 63), (dialog, which) -> {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    // setSingleChoiceItems preselects position 0, so pressing the positive button
                    // without touching the list runs the first option.
                    int checkedItemPosition = alertDialog.getListView().getCheckedItemPosition();
                    // Position -1 means no item is checked, in which case nothing is sent.
                    if (checkedItemPosition != -1) {
                        switch (checkedItemPosition) {
                            case 0: {
                                Utils.LoadingDialog(activity.context);
                                // A new loading dialog is opened first because each option
                                // callback dismisses it when its reply arrives.
                                GetBuilder requestBuilder = new GetBuilder();
                                // The clicked row's map supplies the middle of the URL between two
                                // fixed parts.
                                requestBuilder.url = stringDecrypt("", 63) + map.get(stringDecrypt("", 63)) + stringDecrypt("", 63);
                                requestBuilder.build().execute(new FirstOptionCallback(this));
                                break;
                            }
                            case 1: {
                                Utils.LoadingDialog(activity.context);
                                GetBuilder requestBuilder = new GetBuilder();
                                requestBuilder.url = stringDecrypt("", 63) + map.get(stringDecrypt("", 63)) + stringDecrypt("", 63);
                                // Apart from the URL parts, the two cases differ only in which
                                // callback parses the reply.
                                requestBuilder.build().execute(new SecondOptionCallback(this));
                                break;
                            }
                        }
                    }
                })
                .setNegativeButton(stringDecrypt("", 63), null)
                .setSingleChoiceItems(items, 0, null);
        // The dialog is built first so its title can be set on the AlertDialog itself before it is
        // shown.
        AlertDialog dialog = builder.create();
        dialog.setTitle(stringDecrypt("", 63));
        dialog.show();
    }
}
