/*
 * Takes the answer to one resource check and, on the UI thread, sorts the checked address into the
 * sniffing fragment's image, video or audio list. Each sort adds a map for the address to that
 * list, relabels the matching tab of the search screen with the new count, and passes the same map
 * to that tab's fragment. The page-start count captured at construction is compared with the
 * client's current count, so results for a page that has since been left are dropped.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.app.ui.SearchActivity;
import com.app.xx1rjk33.utils.TypeCallback;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

class SniffResourceCallback extends TypeCallback {
    final SniffWebViewClient client;
    final String url;
    /**
     * This is the client's pageStarts value at the moment the check was created.
     */
    final int pageStart;

    public SniffResourceCallback(SniffWebViewClient client, String url) {
        this.client = client;
        this.url = url;
        this.pageStart = client.pageStarts;
    }

    private void handleResponse(String[] response, String url) {
            try {
                // An empty first element or a stale page count skips everything. Otherwise the
                // first element is tested against the markers, and the second element is stored
                // with the address.
                if (!TextUtils.isEmpty(response[0]) && pageStart == client.pageStarts) {
                    // The branches are tested in order, so text that matches several markers only
                    // reaches the first list that matches.
                    if (response[0].contains(stringDecrypt("", 84))) {
                        HashMap<String, Object> imageMap = new HashMap<>();
                        imageMap.put(stringDecrypt("", 84), url);
                        imageMap.put(stringDecrypt("", 84), response[1]);
                        SniffWebFragment.getImageList(client.fragment).add(imageMap);
                        // Tab 1 shows the image count, tab 2 the video count and tab 3 the audio
                        // count. A missing tab makes requireNonNull throw, and the catch below
                        // only logs it.
                        Objects.requireNonNull(((SearchActivity) client.fragment.requireActivity()).getBinding().tabs.getTabAt(1)).setText(stringDecrypt("", 84) + SniffWebFragment.getImageList(client.fragment).size() + stringDecrypt("", 84));
                        ((SearchActivity) client.fragment.requireActivity()).sniffImageFragment.addImages(imageMap);

                    } else if (response[0].contains(stringDecrypt("", 84))) {
                        HashMap<String, Object> videoMap = new HashMap<>();
                        videoMap.put(stringDecrypt("", 84), url);
                        videoMap.put(stringDecrypt("", 84), response[0]);
                        videoMap.put(stringDecrypt("", 84), response[1]);
                        SniffWebFragment.getVideoList(client.fragment).add(videoMap);
                        Objects.requireNonNull(((SearchActivity) client.fragment.requireActivity()).getBinding().tabs.getTabAt(2)).setText(stringDecrypt("", 84) + SniffWebFragment.getVideoList(client.fragment).size() + stringDecrypt("", 84));
                        ((SearchActivity) client.fragment.requireActivity()).sniffVideoFragment.addImages(videoMap);

                    } else if (response[0].contains(stringDecrypt("", 84))) {
                        HashMap<String, Object> audioMap = new HashMap<>();
                        audioMap.put(stringDecrypt("", 84), url);
                        audioMap.put(stringDecrypt("", 84), response[0]);
                        audioMap.put(stringDecrypt("", 84), response[1]);
                        SniffWebFragment.getAudioList(client.fragment).add(audioMap);
                        Objects.requireNonNull(((SearchActivity) client.fragment.requireActivity()).getBinding().tabs.getTabAt(3)).setText(stringDecrypt("", 84) + SniffWebFragment.getAudioList(client.fragment).size() + stringDecrypt("", 84));
                        ((SearchActivity) client.fragment.requireActivity()).sniffAudioFragment.addImages(audioMap);

                    }
                }
            } catch (Exception e) {
                // Any failure here, such as requireActivity on a detached fragment or a cast to
                // SearchActivity, is only logged, so other checks still get handled.
                e.printStackTrace();
            }
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] ary = s.toCharArray();
            byte[] byte2 = new byte[len];
            for (int i = 0; i < len; i++) {
                byte2[i] = (byte) ((("".indexOf(ary[i * 2])<<4) | "".indexOf(ary[i * 2 + 1]))); }
            // The key is mixed with a fixed byte. The first byte has its own fixed mask, and each
            // later byte is XORed with the key and with the previous byte, which is already
            // decoded.
            byte d = (byte) (key^0x76);
            byte2[0] = (byte) (byte2[0]^0x4c);
            for (int i=1;i<len;i++) {
                byte2[i] = (byte) (byte2[i]^d^byte2[i-1]); }
            return new String(byte2, "".toString());
        } catch (Exception e) {
            e.printStackTrace();
            // If the charset lookup or any other step fails, an empty string comes back instead of
            // an exception.
            return "";
        }
    }

    @SuppressLint({"", "NotifyDataSetChanged"})
    @Override
    public void onResponse(String[] response, int id) {
        // All list and tab changes go through runOnUiThread, which runs them at once when already
        // on the UI thread and queues them otherwise.
        client.fragment.context.runOnUiThread(() -> handleResponse(response, url));
    }

    /**
     * A failed check is ignored, so that address never shows up in any list.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

}
