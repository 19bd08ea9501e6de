/*
 * Adds one row to the list once the item request started by AtlasDirectPageCallback answers with a
 * string array. onResponse hands the array to addItem on the UI thread. addItem builds a map from
 * a URL derived from the stored item and the first two array values, and passes it to the
 * activity's adapter.
 */
package com.app.ui;

import com.app.xx1rjk33.utils.TypeCallback;
import com.app.xx1rjk33.utils.UrlUtil;

import java.util.HashMap;

import okhttp3.Call;

class AtlasDirectItemCallback extends TypeCallback
{
    final AtlasDirectPageCallback parent;
    final String url;
    
    public AtlasDirectItemCallback(final AtlasDirectPageCallback parent, final String url) {
        this.parent = parent;
        this.url = url;
    }
    
    /**
     * An array that is null or has fewer than two elements throws inside the try, so the trace is
     * printed and the row is skipped.
     */
    void addItem(final String item, final String[] array) {
        try {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(stringDecrypt("", 82), UrlUtil.getUrl(stringDecrypt("", 82) + item.replace(stringDecrypt("", 82), "")));
            hashMap.put(stringDecrypt("", 82), array[0]);
            hashMap.put(stringDecrypt("", 82), array[1]);
            AtlasActivity.getShortVideoAdapter(this.parent.activity).addData((HashMap)hashMap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Failures are ignored, so that item never appears in the list.
     */
    @Override
    public void onError(final Call call, final Exception ex, final int id) {
    }
    
    @Override
    public void onResponse(final String[] array, final int id) {
        // Adapter changes must happen on the main thread, and this request was started from a
        // worker thread.
        this.parent.activity.runOnUiThread(() -> addItem(this.url, array));
    }
    
    public static String stringDecrypt(String s, int i) {
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            byte[] data = new byte[length];
            for (int j = 0; j < length; ++j) {
                final int pos = j * 2;
                final int high = "".indexOf(charArray[pos]) << 4;
                data[j] = (byte) ("".indexOf(charArray[pos + 1]) | high);
            }
            // Same scheme as AtlasActivity.stringDecrypt but with different constants; for i = 82
            // the mask is 0x3E, so the same input decodes differently here.
            final byte mask = (byte) (i ^ 0x6C);
            byte b = (byte) (data[0] ^ 0x49);
            data[0] = b;
            for (int k = 1; k < length; ++k) {
                b = (byte) (b ^ data[k] ^ mask);
                data[k] = b;
            }
            return new String(data, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
