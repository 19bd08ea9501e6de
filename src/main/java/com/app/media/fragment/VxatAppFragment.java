/*
 * Shows a paged list of items for one category, fetched over HTTP. The category is kept in the
 * fragment arguments; onInitView reads it back and wires pull-to-refresh and load-more on the
 * refresh layout, and lazyLoad starts the first refresh. refreshList resets page to 1, rebuilds
 * listmap from the response and installs a new adapter. loadMore advances page, parses into
 * morelistmap, appends that to listmap and tells the current adapter which range was inserted.
 * Each response is narrowed and split into records with Utils.JieQu, and each record becomes a map
 * of four fields.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.VxatAppAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentVxatAppBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * Set by the one-argument constructor and read again from the arguments in onInitView; the
     * arguments copy is the one the requests use.
     */
    private String category;
    /**
     * Backing list of the adapter: refresh empties and refills it, load-more appends to it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds a single load-more page and is cleared at the start of each load-more response.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page number sent in the URL, starting at 1; loadMore raises it before its request and lowers
     * it again on error.
     */
    private int page = 1;

    /**
     * Android re-creates fragments through a public no-argument constructor; the category then
     * comes only from the arguments.
     */
    public VxatAppFragment() {
    }

    public VxatAppFragment(String category) {
        this.category = category;
        // Putting the category in the arguments lets it survive when the system rebuilds the
        // fragment with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    // Decodes an obfuscated string constant.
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
            // Same decoding steps as in TwoFragment but with its own constants for the mask and
            // the first byte.
            byte mask = (byte) (key ^ 0x4e);
            byte current = (byte) (bytes[0] ^ 0x3b);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first page loads only when lazyLoad is
        // called.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity context) {
        // Replaces whatever the constructor stored with the value kept in the arguments.
        category = requireArguments().getString("category");
        // A very large cache keeps bound item views around instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
    }

    private void refreshList(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Reset so the next loadMore asks for page 2.
        page = 1;
        GetBuilder request = new GetBuilder();
        // The request URL joins fixed parts with the category and the current page number.
        request.url = stringDecrypt("", 0x39) + category + stringDecrypt("", 0x39) + page;
        request.build().execute(new StringCallback() {
            // Decodes an obfuscated string constant.
            private String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x47);
                    byte current = (byte) (bytes[0] ^ 0x55);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                // On failure the refresh stops in its failed state and listmap keeps its old
                // items.
                binding.srl.finishRefresh(false);
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // Stopping the refresh before parsing means the indicator ends even if parsing
                // throws.
                binding.srl.finishRefresh(true);

                try {
                    listmap.clear();
                    // Emptying the list and notifying right away keeps the old adapter from
                    // pointing at rows that are gone.
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    // Two JieQu passes narrow the response to the block that holds the records,
                    // which is then split into one string per record.
                    String response1 = Utils.JieQu(context, response, stringDecrypt("", 0x68), stringDecrypt("", 0x68));
                    response1 = Utils.JieQu(context, response1, stringDecrypt("", 0x68), "");
                    String[] numbers = response1.split(stringDecrypt("", 0x68));
                    // split drops trailing empty strings, so a length of 0 means the text held
                    // only separators; the list then stays empty and no adapter is installed.
                    if (numbers.length == 0) return;
                    for (String number : numbers) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("", 0x68), Utils.JieQu(context, number, stringDecrypt("", 0x68), stringDecrypt("", 0x68)));
                        map.put(stringDecrypt("", 0x68), Utils.JieQu(context, number, stringDecrypt("", 0x68), stringDecrypt("", 0x68)));
                        map.put(stringDecrypt("", 0x68), Utils.JieQu(context, number, stringDecrypt("", 0x68), stringDecrypt("", 0x68)));
                        // The fourth field joins two extracted parts with a separator between
                        // them.
                        map.put(stringDecrypt("", 0x68), Utils.JieQu(context, number, stringDecrypt("", 0x68), stringDecrypt("", 0x68)) + stringDecrypt("", 0x68) + Utils.JieQu(context, number, stringDecrypt("", 0x68), stringDecrypt("", 0x68)));
                        listmap.add(map);
                    }
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter on each refresh; loadMore then works through whatever adapter
                    // is currently attached.
                    VxatAppAdapter adapter = new VxatAppAdapter(listmap);
                    adapter.setOnItemClickListener((itemview, map, pos) -> {

                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadMore(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request so the URL asks for the next page; onError undoes it.
        page++;
        GetBuilder request = new GetBuilder();
        request.url = stringDecrypt("", 0x39) + category + stringDecrypt("", 0x39) + page;
        request.build().execute(new StringCallback() {
            // Decodes an obfuscated string constant.
            private String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x72);
                    byte current = (byte) (bytes[0] ^ 0x4d);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoing the increment makes the next load-more ask for the same page again.
                page--;
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                binding.srl.finishLoadMore(true);
                try {
                    // Reset so only this page's records are appended below.
                    morelistmap.clear();
                    String response1 = Utils.JieQu(context, response, stringDecrypt("", 0x54), stringDecrypt("", 0x54));
                    response1 = Utils.JieQu(context, response1, stringDecrypt("", 0x54), "");
                    String[] numbers = response1.split(stringDecrypt("", 0x54));
                    // Nothing is appended in this case, and page stays advanced.
                    if (numbers.length == 0) return;
                    for (String number : numbers) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("", 0x54), Utils.JieQu(context, number, stringDecrypt("", 0x54), stringDecrypt("", 0x54)));
                        map.put(stringDecrypt("", 0x54), Utils.JieQu(context, number, stringDecrypt("", 0x54), stringDecrypt("", 0x54)));
                        map.put(stringDecrypt("", 0x54), Utils.JieQu(context, number, stringDecrypt("", 0x54), stringDecrypt("", 0x54)));
                        map.put(stringDecrypt("", 0x54), Utils.JieQu(context, number, stringDecrypt("", 0x54), stringDecrypt("", 0x54)) + stringDecrypt("", 0x54) + Utils.JieQu(context, number, stringDecrypt("", 0x54), stringDecrypt("", 0x54)));
                        morelistmap.add(map);
                    }
                    listmap.addAll(morelistmap);
                    // The view cache grows with the list so every row stays bound.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // Example: 20 items before and 10 new gives a size of 30 and a start of 30 -
                    // 10 = 20, so only rows 20 to 29 are bound. If no adapter is attached yet,
                    // requireNonNull throws and the catch below logs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
