/*
 * Shows a paged list fetched over HTTP in a pull-to-refresh layout, and keeps a MediaPlayer with a
 * once-per-second position poller. onInitView reads the "string" argument, creates the player and
 * routes refresh and load-more to onRefresh and onLoadMore, and lazyLoad starts the first refresh.
 * onRefresh resets the offset and replaces listmap and the adapter with the parsed response.
 * onLoadMore moves the offset on by 20, appends to listmap and notifies the adapter already set,
 * so it depends on a refresh having run first. onDestroyView stops the poller and releases the
 * player.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.HlxSqAppAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Created in onInitView and released in onDestroyView; the poller reads it on every tick.
     */
    private MediaPlayer mediaPlayer;
    private Slider seekBar;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private int pageOffset = 0;
    /**
     * When false, the poller still runs but leaves the slider untouched; it starts true.
     */
    private boolean tracking = true;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the poller runs on that
     * thread.
     */
    private Handler handler;
    private String string;
    /**
     * Reposts itself every 1000 ms whether or not the player is playing, so once posted it keeps
     * running until onDestroyView removes it; a position of 65000 ms sets the slider value to
     * 65000.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (tracking) {
                    seekBar.setValue((int) currentPosition);
                }
            }

            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Android recreates fragments through the public no-argument constructor, so the handler must
     * be set up here as well.
     */
    public HlxSqAppFragment() {
        handler = new Handler(Looper.myLooper());
    }

    /**
     * Keeps the value in the arguments Bundle so it survives recreation; onInitView reads it back
     * from there, not from the field.
     */
    public HlxSqAppFragment(String string) {
        this();
        this.string = string;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding _binding, FragmentActivity activity) {
        // requireArguments throws IllegalStateException when no arguments were set, as happens if
        // only the no-argument constructor was used.
        string = requireArguments().getString("string");
        _binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        _binding.srl.setOnRefreshListener(l -> onRefresh(_binding, l));
        _binding.srl.setOnLoadMoreListener(l -> onLoadMore(_binding, l));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, which calls onRefresh.
        binding.srl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks are removed before release so the poller cannot call isPlaying on a
        // released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    private void onRefresh(FragmentMusicTwoBinding _binding, RefreshLayout _l) {
        // Resetting to 0 makes the next load-more request offset 20 again.
        pageOffset = 0;

        final GetBuilder request = new GetBuilder();
        // The URL is a decoded prefix followed by the argument string.
        request.url = stringDecrypt("", 103) + string;
        request.build().execute(new StringCallback() {
            // Decodes a hex string and undoes the chained XOR obfuscation.
            private String stringDecrypt(String text, int key) {
                try {
                    int length = text.length();
                    int hexLength = length / 2;
                    char[] textArray = text.toCharArray();
                    byte[] bytesData = new byte[hexLength];

                    for (int i = 0; i < hexLength; ++i) {
                        bytesData[i] = (byte) (("".indexOf(textArray[2 * i]) << 4) | "".indexOf(textArray[2
                                * i + 1]));
                    }

                    byte keyByte = (byte) (key ^ 0x13);
                    byte current = (byte) (bytesData[0] ^ 0x46);
                    bytesData[0] = current;

                    for (int i = 1; i < hexLength; ++i) {
                        current = (byte) (current ^ bytesData[i] ^ keyByte);
                        bytesData[i] = current;
                    }

                    return new String(bytesData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                // On failure only the refresh indicator is closed, so listmap and the adapter keep
                // their previous content.
                _binding.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(final String response, final int id) {
                // The indicator is closed before parsing so a parse failure still stops it.
                _binding.getRoot().finishRefresh(true);

                try {
                    HashMap<String, Object> _response = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The nested value is written back to JSON and parsed again to turn Gson's
                    // generic structure into ArrayList<HashMap>; a JSON null response leaves
                    // _response null, and the NullPointerException from get is caught below.
                    listmap = new Gson().fromJson(new Gson().toJson(_response.get(stringDecrypt("", 11))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    TransitionManager.beginDelayedTransition(_binding.rv, new AutoTransition());
                    // Each refresh binds a new adapter over the new list instead of notifying the
                    // old one.
                    BaseAdapter adapter = new HlxSqAppAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                    });
                    _binding.rv.setAdapter(adapter);
                } catch (JsonParseException _e) {
                    _e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onLoadMore(FragmentMusicTwoBinding _binding, RefreshLayout _l) {
        // The offset moves on before the request; onError takes it back, so successive pages use
        // 20, 40, 60.
        pageOffset += 20;

        final GetBuilder request = new GetBuilder();
        // The URL joins a decoded prefix, the offset, a second decoded piece and the argument
        // string.
        request.url = stringDecrypt("", 103) + pageOffset + stringDecrypt("", 103) + string;
        request.build().execute(new StringCallback() {
            // Decodes a hex string and undoes the chained XOR obfuscation.
            private String stringDecrypt(String text, int key) {
                try {
                    int length = text.length();
                    int hexLength = length / 2;
                    char[] textArray = text.toCharArray();
                    byte[] bytesData = new byte[hexLength];

                    for (int i = 0; i < hexLength; ++i) {
                        bytesData[i] = (byte) (("".indexOf(textArray[2 * i]) << 4) | "".indexOf(textArray[2
                                * i + 1]));
                    }

                    byte keyByte = (byte) (key ^ 0x10);
                    byte current = (byte) (bytesData[0] ^ 0x4c);
                    bytesData[0] = current;

                    for (int i = 1; i < hexLength; ++i) {
                        current = (byte) (current ^ bytesData[i] ^ keyByte);
                        bytesData[i] = current;
                    }

                    return new String(bytesData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                _binding.getRoot().finishLoadMore(false);
                // Rolling back lets a retry ask for the same page: at offset 40 a failure returns
                // it to 20, and the next load-more asks for 40 again.
                pageOffset -= 20;
            }

            @Override
            public void onResponse(final String response, final int id) {
                _binding.getRoot().finishLoadMore(true);

                try {
                    HashMap<String, Object> _response = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(_response.get(stringDecrypt("", 106))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // New rows go onto listmap, the list handed to the adapter by the last
                    // refresh.
                    listmap.addAll(morelistmap);
                    _binding.rv.setItemViewCacheSize(listmap.size());

                    // The inserted range starts at the old size: with 20 rows and 20 new ones,
                    // listmap reaches 40 and the call is notifyItemRangeInserted(20, 20). With no
                    // adapter yet, requireNonNull throws and the catch below logs it.
                    Objects.requireNonNull(_binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException _e) {
                    _e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Treats the int as milliseconds since the epoch and formats it with a decoded pattern in the
     * device time zone; 65000 becomes the instant 65 seconds after the epoch.
     */
    private String formatTime(int time) {
        final Date date = new Date(time);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 103));
        return simpleDateFormat.format(date);
    }

    // Decodes a hex string and undoes the chained XOR obfuscation.
    public static String stringDecrypt(String text, int key) {
        // Each pair of characters becomes one byte, with the first looked up as the high nibble
        // and the second as the low. The first byte is XORed with a fixed constant, and each later
        // byte with the previous output byte and a key-derived byte. With an odd length, the last
        // character is dropped. Any exception is logged and returns an empty string.
        try {
            int length = text.length();
            int hexLength = length / 2;
            char[] textArray = text.toCharArray();
            byte[] bytesData = new byte[hexLength];

            for (int i = 0; i < hexLength; ++i) {
                bytesData[i] = (byte) (("".indexOf(textArray[2 * i]) << 4) | "".indexOf(textArray[2
                        * i + 1]));
            }

            // For key 103 (0x67) this gives 0x67 ^ 0x71 = 0x16.
            byte keyByte = (byte) (key ^ 0x71);
            byte current = (byte) (bytesData[0] ^ 0x15);
            bytesData[0] = current;

            for (int i = 1; i < hexLength; ++i) {
                current = (byte) (current ^ bytesData[i] ^ keyByte);
                bytesData[i] = current;
            }

            return new String(bytesData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
