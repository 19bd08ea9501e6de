/*
 * Fetches pages of text from the URL passed in the fragment's arguments, cuts each response into
 * items with Utils.JieQu, turns each item into a map of four strings and shows them through
 * AvatarAdapter. Tapping an item opens AvatarDetailsActivity with that item's values.
 * Pull-to-refresh runs refresh, which sets pageIndex to 1 and replaces both the rows and the
 * adapter. Load-more runs loadMore, which requests the next page and appends its rows to the
 * shared listmap. Both send no request when Utils.isVPNConnected reports true. URL pieces, the
 * header name, map keys and separators come from stringDecrypt, and each callback has its own copy
 * with different constants.
 */
package com.app.xx1rjk33.tool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentAvatarBinding;
import com.app.utility.tool.Utils;
import com.app.tool.activity.AvatarDetailsActivity;
import com.app.xx1rjk33.tool.adapter.AvatarAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.GetBuilder;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {
    /**
     * Page counter shared by refresh and loadMore: it is 0 before the first load, refresh sets it
     * to 1, and loadMore raises it before each request and lowers it again on failure, so a failed
     * page 3 is asked for as page 3 next time.
     */
    private int pageIndex = 0;
    private String url;
    /**
     * Rows the adapter shows: refresh clears and refills it, and loadMore appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds the rows of one load-more page and is cleared on each response; its size gives the
     * count of rows inserted.
     */
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Raw item strings from the latest split, reassigned on every parse.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Nothing is deferred here, because loading starts from onInitView through autoRefresh.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity requireActivity) {
        // Read from the arguments rather than the field, since a fragment rebuilt by the system
        // through the no-arg constructor keeps only its arguments.
        url = requireArguments().getString("url");
        // The large cache keeps nearly every off-screen item view instead of rebinding recycled
        // ones.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.srl.setOnRefreshListener(refreshLayout -> refresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
        // Starts a refresh at once, which fires the listener set above and loads page 1.
        binding.srl.autoRefresh(0);
    }

    public AvatarFragment() {
    }

    /**
     * Also stores url in the arguments bundle so onInitView can read it back after re-creation.
     */
    public AvatarFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    private void refresh(FragmentAvatarBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Under a VPN this returns before any request and without calling finishRefresh.
        if (Utils.isVPNConnected(context)) return;
        pageIndex = 1;
        GetBuilder builder = new GetBuilder();
        // These calls sit outside the callback, so they resolve to the fragment's static
        // stringDecrypt, not to the callback's copy.
        builder.url = stringDecrypt("", 80) + url;
        builder.addHeader(stringDecrypt("", 80), WebSettings.getDefaultUserAgent(context));
        // Inside this anonymous callback, stringDecrypt resolves to the callback's own static
        // method below.
        builder.build().execute(new StringCallback() {
            // Uses the same two stages as the fragment's method, but the key byte is secretKey ^
            // 0x5e and the first byte is XORed with 0x26; with 103, as passed in this callback,
            // the key byte is 0x67 ^ 0x5e = 57.
            public static String stringDecrypt(String str, int secretKey) {
                String newStr = "";
                try {
                    int strLength = str.length() / 2;
                    char[] now = str.toCharArray();
                    byte[] b = new byte[strLength];
                    for (int i = 0; i < strLength; i++) {
                        int s1 = 2 * i;
                        int s2 = 2 * i + 1;
                        int int1 = newStr.indexOf(now[s1]) << 4;
                        int int2 = newStr.indexOf(now[s2]);
                        b[i] = (byte) (int1 | int2);
                    }
                    byte b2 = (byte) (secretKey ^ 0x5e);
                    byte b1 = (byte) (b[0] ^ 0x26);
                    b[0] = b1;
                    for (int i = 1; i < strLength; i++) {
                        b1 = (byte) (b1 ^ b[i] ^ b2);
                        b[i] = b1;
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the spinner as failed, and pageIndex stays at 1.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.CopyDialog(context, "", response);
                // Refresh is marked done before parsing, so a parse failure below still leaves the
                // layout idle.
                binding.srl.finishRefresh(true);
                try {
                    list.clear();
                    listmap.clear();
                    // Tells the old adapter that its rows are gone before a new adapter replaces
                    // it.
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    // The inner JieQu narrows the response to one region, the outer call cuts it
                    // again, and the result is split into one string per item.
                    String text = Utils.JieQu(getContext(), Utils.JieQu(getContext(), response, stringDecrypt("", 103), stringDecrypt("", 103)), stringDecrypt("", 103), "");
                    String[] arr = text.split(stringDecrypt("", 103));
                    list = new ArrayList<>(Arrays.asList(arr));
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // Each item yields four entries, each cut out of the item with JieQu; the
                        // first and last get a fixed prefix, and the third is trimmed.
                        map.put(stringDecrypt("", 103), stringDecrypt("", 103) + Utils.JieQu(context, list.get(i), stringDecrypt("", 103), stringDecrypt("", 103)));
                        map.put(stringDecrypt("", 103), Utils.JieQu(context, list.get(i), stringDecrypt("", 103), stringDecrypt("", 103)));
                        map.put(stringDecrypt("", 103), Utils.JieQu(context, list.get(i), stringDecrypt("", 103), stringDecrypt("", 103)).trim());
                        map.put(stringDecrypt("", 103), stringDecrypt("", 103) + Utils.JieQu(context, list.get(i), stringDecrypt("", 103), stringDecrypt("", 103)));
                        listmap.add(map);
                    }
                    // A new adapter is built on every refresh, so the click listener is attached
                    // again each time.
                    BaseAdapter adapter = new AvatarAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                        Intent intent = new Intent(requireContext(), AvatarDetailsActivity.class);
                        // String.valueOf turns a missing map value into the text "null" rather
                        // than failing.
                        intent.putExtra(stringDecrypt("", 103), String.valueOf(item.get(stringDecrypt("", 103))));
                        intent.putExtra(stringDecrypt("", 103), String.valueOf(item.get(stringDecrypt("", 103))));
                        intent.putExtra(stringDecrypt("", 103), String.valueOf(item.get(stringDecrypt("", 103))));
                        intent.putExtra(stringDecrypt("", 103), String.valueOf(item.get(stringDecrypt("", 103))));
                        startActivity(intent);
                    });
                    // Starts an automatic transition so that the adapter swap is animated.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    // Parse errors are only logged, and the list stays empty after the clear
                    // above.
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadMore(FragmentAvatarBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Under a VPN this sends no request, calls no finishLoadMore and leaves pageIndex
        // unchanged.
        if (Utils.isVPNConnected(context)) return;
        // The counter goes up before the request so that the URL carries the new page number.
        pageIndex = pageIndex + 1;
        GetBuilder builder = new GetBuilder();
        // The page number sits between decoded pieces after url; unlike refresh, no User-Agent
        // header is set here.
        builder.url = stringDecrypt("", 80) + url + stringDecrypt("", 80) + pageIndex + stringDecrypt("", 80);
        builder.build().execute(new StringCallback() {
            // The key byte here is secretKey ^ 0x67 and the first byte is XORed with 0x36; with
            // 66, as passed in this callback, the key byte is 66 ^ 103 = 37.
            public static String stringDecrypt(String str, int secretKey) {
                String newStr = "";
                try {
                    int strLength = str.length() / 2;
                    char[] now = str.toCharArray();
                    byte[] b = new byte[strLength];
                    for (int i = 0; i < strLength; i++) {
                        int s1 = 2 * i;
                        int s2 = 2 * i + 1;
                        int int1 = newStr.indexOf(now[s1]) << 4;
                        int int2 = newStr.indexOf(now[s2]);
                        b[i] = (byte) (int1 | int2);
                    }
                    byte b2 = (byte) (secretKey ^ 0x67);
                    byte b1 = (byte) (b[0] ^ 0x36);
                    b[0] = b1;
                    for (int i = 1; i < strLength; i++) {
                        b1 = (byte) (b1 ^ b[i] ^ b2);
                        b[i] = b1;
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Rolls back the increment so the next load-more asks for the same page again.
                pageIndex = pageIndex - 1;
            }

            @Override
            public void onResponse(String response, int id) {
                // Load-more is marked done before parsing, as in refresh.
                binding.srl.finishLoadMore(true);
                try {
                    list.clear();
                    listmapa.clear();
                    String text = Utils.JieQu(getContext(), Utils.JieQu(getContext(), response, stringDecrypt("", 66), stringDecrypt("", 66)), stringDecrypt("", 66), "");
                    String[] arr = text.split(stringDecrypt("", 66));
                    list = new ArrayList<>(Arrays.asList(arr));
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("", 66), stringDecrypt("", 66) + Utils.JieQu(context, list.get(i), stringDecrypt("", 66), stringDecrypt("", 66)));
                        map.put(stringDecrypt("", 66), Utils.JieQu(context, list.get(i), stringDecrypt("", 66), stringDecrypt("", 66)));
                        map.put(stringDecrypt("", 66), Utils.JieQu(context, list.get(i), stringDecrypt("", 66), stringDecrypt("", 66)).trim());
                        map.put(stringDecrypt("", 66), stringDecrypt("", 66) + Utils.JieQu(context, list.get(i), stringDecrypt("", 66), stringDecrypt("", 66)));
                        listmapa.add(map);
                    }
                    // Appended rows follow the existing ones: with 20 existing rows and 10 new
                    // ones, the insert below covers positions 20 to 29.
                    listmap.addAll(listmapa);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // requireNonNull throws if no adapter has been set yet, and the catch below
                    // only logs that.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // Hex-pair decoding followed by a chained XOR
    public static String stringDecrypt(String str, int secretKey) {
        // The key byte is secretKey ^ 'e' (101) and the first byte is XORed with 13; with 80, the
        // value refresh and loadMore pass, the key byte is 80 ^ 101 = 53.
        String newStr = "";
        try {
            // Each pair of characters becomes one byte, with its high and low nibble taken from
            // each character's position in newStr; an odd trailing character is ignored, so a
            // length of 7 gives 3 bytes.
            int strLength = str.length() / 2;
            char[] now = str.toCharArray();
            byte[] b = new byte[strLength];
            for (int i = 0; i < strLength; i++) {
                int s1 = 2 * i;
                int s2 = 2 * i + 1;
                int int1 = newStr.indexOf(now[s1]) << 4;
                int int2 = newStr.indexOf(now[s2]);
                b[i] = (byte) (int1 | int2);
            }
            byte b2 = (byte) (secretKey ^ 'e');
            byte b1 = (byte) (b[0] ^ 13);
            b[0] = b1;
            // Each later byte becomes the previous result ^ the current byte ^ the key byte, so
            // every output depends on all the bytes before it; for example, inputs 0x10 and 0x20
            // with key byte 0x35 give 0x1d, then 0x1d ^ 0x20 ^ 0x35 = 0x08.
            for (int i = 1; i < strLength; i++) {
                b1 = (byte) (b1 ^ b[i] ^ b2);
                b[i] = b1;
            }
            return new String(b, "");
        } catch (Exception e) {
            // Any exception during decoding is logged, and the method returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
