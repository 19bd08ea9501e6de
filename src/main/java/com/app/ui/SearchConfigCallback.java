/*
 * Handles the page returned by the GET in SearchAppActivity.loadSearchConfig. It cuts a key
 * section out of the page with Utils.JieQu and stores eight values in the activity, taken either
 * from that section or from the page itself. It then posts all eight back as form fields to an
 * address built from FirstActivity.config, and SearchResultCallback receives the reply. An
 * exception during extraction or posting is printed, and a network error closes the shared loading
 * dialog through runOnUiThread.
 */
package com.app.ui;

import android.webkit.WebSettings;

import com.app.xx1rjk33.utils.Utils;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.PostFormBuilder;

class SearchConfigCallback extends StringCallback {
    /**
     * The activity whose fields are written here. SearchResultCallback reaches the same activity
     * through this field.
     */
    final SearchAppActivity outer;

    SearchConfigCallback(SearchAppActivity outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // The key section is cut once here. Most of the values below are cut from it, not from
            // the whole response.
            String key = Utils.JieQu(outer.context, response, decryptString("", 40), decryptString("", 40));
            SearchAppActivity.setLx(outer, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setFid(outer, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setUid(outer, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)));
            // pg, t and k take two steps. A marker is first cut from the key section, then a
            // suffix is appended and the result is used as the start marker for a search across
            // the full response.
            SearchAppActivity.setPg(outer, Utils.JieQu(outer.context, response, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)) + decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setRep(outer, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setT(outer, Utils.JieQu(outer.context, response, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)) + decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setK(outer, Utils.JieQu(outer.context, response, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)) + decryptString("", 40), decryptString("", 40)));
            SearchAppActivity.setUp(outer, Utils.JieQu(outer.context, key, decryptString("", 40), decryptString("", 40)));
            PostFormBuilder loadBuilder = new PostFormBuilder();
            // The POST address is a piece of a config value placed between two fixed parts.
            loadBuilder.url = decryptString("", 40) + Utils.JieQu(outer.context, String.valueOf(FirstActivity.config.get(decryptString("", 40))), decryptString("", 40), decryptString("", 40)) + decryptString("", 40);
            loadBuilder.addHeader(decryptString("", 40), WebSettings.getDefaultUserAgent(outer.context));
            // The getters read back the strings just stored, so the form carries exactly the
            // values extracted above.
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getLx(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getFid(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getUid(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getPg(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getRep(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getT(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getK(outer));
            loadBuilder.addParams(decryptString("", 40), SearchAppActivity.getUp(outer));
            // This instance is passed along so that the result handler can reach the activity as
            // parent.outer.
            loadBuilder.build().execute(new SearchResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A GET failure only closes the dialog. No fields are set and no POST is sent.
        outer.runOnUiThread(() -> Utils.loadDialog.dismiss());
    }

    // Decodes an encoded string constant
    public static String decryptString(String c, int seed) {
        // Same pair-to-byte decoding as the activity's helper, but here the first byte is XORed
        // with 5 and the chain key is seed ^ 80. For seed 40 that is 40 ^ 80 = 120.
        try {
            int g = c.length() / 2;
            char[] d = c.toCharArray();
            byte[] b = new byte[g];
            for (int i = 0; i < g; i++) {
                int idx = i * 2;
                byte v = (byte) (("".indexOf(d[idx]) << 4) | "".indexOf(d[idx + 1]));
                b[i] = v;
            }
            byte key = (byte) (seed ^ 80);
            byte cur = (byte) (b[0] ^ 5);
            b[0] = cur;
            for (int i = 1; i < g; i++) {
                byte enc = b[i];
                cur = (byte) (cur ^ enc ^ key);
                b[i] = cur;
            }
            String result = new String(b, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
