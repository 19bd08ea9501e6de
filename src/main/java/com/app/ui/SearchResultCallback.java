/*
 * Receives the search reply posted by SearchConfigCallback, parses it, and shows the rows. The
 * JSON object goes into the activity's map, one member of it is parsed into list, and list is
 * appended to listmap, which loadSearchConfig cleared before the chain began. Rendering is posted
 * to the UI thread as a SearchAppRunnable built with this callback, and showAppList is the static
 * way in to buildAppList. Item clicks open an implicit intent, a folder screen, or a details
 * screen, depending on the row's fields.
 */
package com.app.ui;

import android.content.Intent;
import android.net.Uri;

import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

class SearchResultCallback extends StringCallback {
    /**
     * The activity is reached through parent.outer.
     */
    final SearchConfigCallback parent;

    SearchResultCallback(SearchConfigCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // The loading dialog is dismissed before any parsing that might throw.
            Utils.loadDialog.dismiss();
            SearchAppActivity.setMap(parent.outer, (HashMap) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // One member of map is turned back into JSON and parsed as a list of row maps.
            SearchAppActivity.setList(parent.outer, (ArrayList) new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(parent.outer).get(decryptString("", 77))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The new rows are appended, not replaced, so they add to whatever listmap holds until
            // loadSearchConfig clears it again.
            SearchAppActivity.getListmap(parent.outer).addAll(SearchAppActivity.getList(parent.outer));
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        parent.outer.runOnUiThread(new SearchAppRunnable(0,this));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        parent.outer.runOnUiThread(() -> Utils.loadDialog.dismiss());
    }

    public static void showAppList(SearchResultCallback callback) {
        callback.buildAppList();
    }

    private void buildAppList() {
        // The adapter is built from the current listmap. The click handler reads the same list
        // again by index.
        BaseAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(parent.outer));
        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, index) -> {
            // First branch: a row whose field equals one marker, and whose other field lacks
            // another, is opened with an implicit intent that uses the row's address as its data.
            // A failure to start it is printed and ignored.
            if (String.valueOf(item.get(decryptString("", 77))).equals(decryptString("", 77))
                    && !String.valueOf(item.get(decryptString("", 77))).contains(decryptString("", 77))) {
                try {
                    Intent browser = new Intent();
                    browser.setAction(decryptString("", 77));
                    browser.setData(Uri.parse(String.valueOf(item.get(decryptString("", 77)))));
                    parent.outer.startActivity(browser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (String.valueOf(item.get(decryptString("", 77))).contains(decryptString("", 77))) {
                Intent folder = new Intent(parent.outer.context, LanzouFolderActivity.class);
                folder.putExtra(decryptString("", 77), decryptString("", 77) + Utils.JieQu(parent.outer.context, String.valueOf(FirstActivity.config.get(decryptString("", 77))), decryptString("", 77), decryptString("", 77)) + decryptString("", 77) + item.get(decryptString("", 77)));
                // The folder and details screens get 0 here, where the direct search path in
                // SearchAppActivity passes the position checked in the dialog.
                folder.putExtra(decryptString("", 77), 0);
                parent.outer.startActivity(folder);
            } else {
                Intent details = new Intent(parent.outer.context, AppDetailsActivity.class);
                details.putExtra(decryptString("", 77), String.valueOf(item.get(decryptString("", 77))).replace(decryptString("", 77), ""));
                details.putExtra(decryptString("", 77), String.valueOf(item.get(decryptString("", 77))));
                details.putExtra(decryptString("", 77), String.valueOf(item.get(decryptString("", 77))));
                details.putExtra(decryptString("", 77), decryptString("", 77) + item.get(decryptString("", 77)));
                // This extra reads listmap by index rather than the clicked item, which matches
                // because the adapter was built from that list.
                details.putExtra(decryptString("", 77), decryptString("", 77) + Utils.JieQu(parent.outer.context, String.valueOf(FirstActivity.config.get(decryptString("", 77))), decryptString("", 77), decryptString("", 77)) + decryptString("", 77) + ((HashMap) SearchAppActivity.getListmap(parent.outer).get(index)).get(decryptString("", 77)));
                // The details screen also receives the whole current list serialized as JSON.
                details.putExtra(decryptString("", 77), new Gson().toJson(SearchAppActivity.getListmap(parent.outer)));
                details.putExtra(decryptString("", 77), 0);
                parent.outer.startActivity(details);
            }
        });
        // Setting the adapter replaces whatever list the RecyclerView showed before.
        parent.outer.binding.rv.setAdapter(adapter);
    }


    // Decodes an encoded string constant
    public static String decryptString(String a, int b) {
        // Same pair-to-byte decoding, but here the first byte is XORed with 0x56 and the chain key
        // is b ^ 0x67. For b = 77 (0x4D) that is 0x2A. Any exception is printed and an empty
        // string is returned.
        try {
            int n = a.length() / 2;
            char[] c = a.toCharArray();
            byte[] d = new byte[n];
            for (int i = 0; i < n; i++) {
                int index = i * 2;
                byte v = (byte) (("".indexOf(c[index]) << 4) | "".indexOf(c[index + 1]));
                d[i] = v;
            }
            byte key = (byte) (b ^ 0x67);
            byte pre = (byte) (d[0] ^ 0x56);
            d[0] = pre;
            for (int i = 1; i < n; i++) {
                byte cur = (byte) (pre ^ d[i] ^ key);
                d[i] = cur;
                pre = cur;
            }
            return new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
