/*
 * Shows a keyword-driven grid of items fetched over HTTP, with pull-to-refresh and paged
 * load-more. refreshData requests the first page (offset 0), builds a new adapter from the parsed
 * list and attaches it. The load-more listener requests the next page 30 further on and appends it
 * to that same list. The flag argument picks between WallTwoAdapter in a 2-column grid and
 * WallOneAdapter in a 3-column grid. The map, listmap, listmap1 and pageOffset fields are shared
 * by all callbacks, and lazyLoad starts the first refresh.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.WallOneAdapter;
import com.app.xx1rjk33.adapter.WallTwoAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.request.RequestCall;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

/**
 * keyword and flag come from the fragment arguments, so they survive recreation through the no-arg
 * constructor.
 */
public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Scratch target for each parse step; every response overwrites it twice, so it holds no state
     * between requests.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows currently shown: refresh replaces it and hands it to a new adapter, and load-more
     * appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the rows from the latest load-more page, kept to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String keyword;
    /**
     * True selects the 2-column WallTwoAdapter path and false the 3-column WallOneAdapter path, in
     * both refresh and load-more.
     */
    private boolean flag;
    /**
     * Offset of the last page requested, moved in steps of 30: refresh sets 0, each load-more adds
     * 30 (0, 30, 60, ...), and a failed load-more subtracts 30 again.
     */
    private int pageOffset = 0;

    /**
     * Used by the framework when it recreates the fragment; the fields are then restored in
     * onInitView from the saved arguments.
     */
    public WallFragment() {
    }

    /**
     * Stores both values in the arguments Bundle as well as the fields, because only the Bundle is
     * restored after recreation.
     */
    public WallFragment(String keyword, boolean flag) {
        this.keyword = keyword;
        this.flag = flag;
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        arguments.putBoolean("flag", flag);
        setArguments(arguments);
    }

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Every two input characters make one output byte; with an odd length the last
            // character is dropped.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // Each character's position in the lookup string gives a 4-bit value: the first
                // character of the pair gives the high nibble and the second the low one.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 80 (0x50) the mask is 0x50 ^ 0x42 = 0x12.
            byte mask = (byte) (key ^ 0x42);
            // Only the first byte is XORed with the fixed constant, and it seeds the chain below.
            byte previous = (byte) (bytes[0] ^ 0x3f);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output byte XOR the current input byte XOR the
                // mask. With mask 0x12 and input bytes 0x10, 0x20, the outputs are 0x10 ^ 0x3f =
                // 0x2f, then 0x2f ^ 0x20 ^ 0x12 = 0x1d.
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as a lookup or charset error, is printed and turned into an empty
            // string rather than thrown.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity context) {
        // Reread on every view setup so that the values still hold when the fragment was recreated
        // through the no-arg constructor.
        keyword = requireArguments().getString("keyword");
        flag = requireArguments().getBoolean("flag");
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        // Refresh and load-more both come from the same SmartRefreshLayout, which is triggered
        // first by lazyLoad.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            if (flag) {
                // The offset is advanced before the request is sent, so onError must undo it, or
                // the next attempt would skip a page.
                pageOffset += 30;
                GetBuilder builder = new GetBuilder();
                // The URL is three decoded pieces joined with the keyword and the offset. These
                // calls sit outside the callback, so they use the fragment's stringDecrypt with
                // key 80.
                builder.url = stringDecrypt("", 80) + keyword + stringDecrypt("", 80) + pageOffset + stringDecrypt("", 80);
                RequestCall call = builder.build();
                call.execute(new StringCallback() {
                    // Inside this callback, this static method hides the fragment's stringDecrypt,
                    // so the response keys below are decoded with this class's own constants.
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
                            byte mask = (byte) (key ^ 0x27);
                            byte previous = (byte) (bytes[0] ^ 2);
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
                        // Rolls back the +30 from the listener; for example, from 60 after a
                        // failure it returns to 30, so a retry asks for the same page.
                        pageOffset -= 30;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The load-more spinner is closed as successful before parsing, so a parse
                        // failure below still ends in the finished state.
                        binding.srl.finishLoadMore(true);

                        try {
                            // The whole body is read into a map. The nested value is then
                            // serialized back to JSON and parsed again to get a typed map, and the
                            // same step is repeated to get a typed list.
                            map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());

                            // If the key is missing, map.get gives null, Gson writes it as the
                            // JSON "null" and parses that back to null, so the next map.get throws
                            // the NullPointerException caught below.
                            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 40))), new TypeToken<HashMap<String, Object>>() {
                            }.getType());

                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 40))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());

                            // Appends to the list object that refreshData passed to the current
                            // adapter, so no new adapter is needed.
                            listmap.addAll(listmap1);

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // Start and count come from the sizes after appending. For example, 30
                            // existing rows plus a 30-row page gives size 60, so 30 items are
                            // inserted from position 30. With no adapter set yet, requireNonNull
                            // throws and the catch skips the update.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            // Parse errors and missing keys are only printed; the rows added
                            // before the failure stay in place.
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Same flow as the flag branch. Only the callback's decode constants differ,
                // giving key 96 with masks from 0x20 and seed 0x38.
                pageOffset += 30;
                GetBuilder builder = new GetBuilder();
                builder.url = stringDecrypt("", 80) + keyword + stringDecrypt("", 80) + pageOffset + stringDecrypt("", 80);
                RequestCall call = builder.build();
                call.execute(new StringCallback() {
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
                            byte mask = (byte) (key ^ 0x20);
                            byte previous = (byte) (bytes[0] ^ 0x38);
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
                        pageOffset -= 30;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        binding.srl.finishLoadMore(true);

                        try {
                            map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());

                            map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 96))), new TypeToken<HashMap<String, Object>>() {
                            }.getType());

                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 96))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());

                            listmap.addAll(listmap1);

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the first page and swaps in a fresh adapter. Unlike load-more, this discards any rows
     * appended so far.
     */
    private void refreshData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        if (flag) {
            // Reset before the request, so a later load-more continues from 30 even if this
            // refresh fails.
            pageOffset = 0;
            GetBuilder builder = new GetBuilder();
            builder.url = stringDecrypt("", 80) + keyword + stringDecrypt("", 80) + pageOffset + stringDecrypt("", 80);
            RequestCall call = builder.build();
            call.execute(new StringCallback() {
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
                        byte mask = (byte) (key ^ 0x6c);
                        byte previous = (byte) (bytes[0] ^ 0x68);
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
                    // No offset rollback is needed here, because refresh always requests offset 0.
                    binding.srl.finishRefresh(false);
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(String response, int id) {
                    binding.srl.finishRefresh(true);

                    try {
                        map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 64))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        // Replaces listmap with a new list instead of clearing it, so the adapter
                        // built below and later load-more appends share this new instance.
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 64))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        // A new adapter on every refresh also discards the previous adapter's
                        // state.
                        WallTwoAdapter adapter = new WallTwoAdapter(listmap);
                        // Item clicks are ignored
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<HashMap<String, Object>>() {
                            @Override
                            public void onClick(View itemView, HashMap<String, Object> item, int position) {
                            }
                        });
                        // The layout manager is reset on each refresh, so it always matches the
                        // adapter type chosen by flag.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        // On failure the recycler view keeps its previous adapter and rows, while
                        // the refresh indicator has already been marked successful.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Mirrors the flag branch, using this callback's constants (key 94, masks from 0x59,
            // seed 0x50) and the 3-column WallOneAdapter.
            pageOffset = 0;
            GetBuilder builder = new GetBuilder();
            builder.url = stringDecrypt("", 80) + keyword + stringDecrypt("", 80) + pageOffset + stringDecrypt("", 80);
            RequestCall call = builder.build();
            call.execute(new StringCallback() {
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
                        byte mask = (byte) (key ^ 0x59);
                        byte previous = (byte) (bytes[0] ^ 0x50);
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
                    binding.srl.finishRefresh(false);
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(String response, int id) {
                    binding.srl.finishRefresh(true);

                    try {
                        map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        // Both levels use the same decoded key, because the same call is made
                        // twice.
                        map = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 94))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());

                        listmap = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 94))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        WallOneAdapter adapter = new WallOneAdapter(listmap);
                        // Item clicks are ignored
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<HashMap<String, Object>>() {
                            @Override
                            public void onClick(View itemView, HashMap<String, Object> item, int position) {
                            }
                        });
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        // Attaching the adapter last means the grid span is already set when the
                        // first layout pass runs.
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation, which fires the listener set in onInitView and so runs
        // refreshData for the first page.
        binding.srl.autoRefresh();
    }
}
