/*
 * Shows a paged list of music items for one category in a pull-to-refresh list, and plays a chosen
 * item in a bottom-sheet player. The first lazy load or a pull-down fetches page 0 and builds a
 * new adapter. Load-more requests the next page, appends it to the same list and notifies the
 * adapter of the inserted range. Tapping an item chains a details request into playMusic, which
 * fetches the stream address and opens the dialog. One MediaPlayer is created in onInitView,
 * released in onDestroyView and shared by every dialog, while a Handler-posted Runnable copies its
 * position to the open dialog's slider once a second.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.xx1rjk33.adapter.MusicOneAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.DialogMusicPlayBinding;
import com.app.xx1rjk33.databinding.FragmentMusicOneBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public class  MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * Rows behind the adapter. Refresh replaces this reference and builds a new adapter from it,
     * while load-more appends to it and then notifies the current adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent extra page; its size gives the length and start of the range
     * reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Zero-based page index. Load-more increments it before the request and its onError decrements
     * it, so a failed page is asked for again next time.
     */
    private int page = 0;
    /**
     * Set by the one-argument constructor, read again from the arguments in onInitView, and
     * replaced by refresh(String); it goes into the list URLs and into one playMusic header.
     */
    private String category;
    /**
     * False while the user drags the slider, so the periodic update does not move the thumb under
     * the finger; set back to true after the seek.
     */
    private boolean tracking = true;
    /**
     * Slider of the most recently opened player dialog; the runnable writes to whichever slider
     * this field holds.
     */
    private Slider seekBar;
    /**
     * Posts the runnable on the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Reschedules itself every 1000 ms even when nothing is playing, so it runs until
     * removeCallbacks in the dismiss listener or in onDestroyView. The slider range is the
     * duration in milliseconds, so a position of 65000 ms sets the value to 65000.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skipped when paused or reset, so the slider keeps its last value.
            if (mediaPlayer.isPlaying()) {
                // 获取当前播放位置
                long currentPosition = mediaPlayer.getCurrentPosition();
                // 更新 SeekBar 进度
                if (tracking)
                    seekBar.setValue((int) currentPosition);
            }
            // 每隔 1 秒更新一次 SeekBar 进度
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Used when the framework recreates the fragment; category then comes only from the saved
     * arguments.
     */
    public MusicOneFragment() {
    }

    /**
     * Also stores the category in the arguments bundle, so requireArguments in onInitView finds it
     * after recreation.
     */
    public MusicOneFragment(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    // Decodes a hex-encoded string with a chained XOR.
    public static String stringDecrypt(String s, int i) {
        // Each pair of characters becomes one byte: the index of the first character in the
        // alphabet string is the high nibble, and the index of the second is the low nibble. A
        // trailing odd character is ignored because length is s.length() / 2. On any exception the
        // method prints the stack trace and returns an empty string.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key depends on i, so the same input decodes differently for different i. Each
            // callback below declares its own copy with other constants, and calls inside a
            // callback use that copy, not this one.
            byte key = (byte) (i ^ 0x59);
            byte last = (byte) (bytes[0] ^ 0x13);
            bytes[0] = last;
            // Each output byte is XORed with the byte decoded just before it, so the bytes must be
            // handled in order from index 1 upward.
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicOneBinding binding, FragmentActivity activity) {
        category = requireArguments().getString("category");
        // A very large cache keeps item views from being rebound; loadMore later sets the cache
        // size to the list size.
        binding.rv.setItemViewCacheSize(9999);
        // The player is released in onDestroyView, so it must be created again each time a view is
        // built.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first load runs through refreshFirstPage
        // just like a pull-down.
        binding.srl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks are removed before release, so the runnable cannot call isPlaying on a
        // released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    private void refreshFirstPage(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Resets the index so the next load-more asks for page 1.
        page = 0;
        GetBuilder builder = new GetBuilder();
        // Uses the outer stringDecrypt with i = 85, with the page and the category placed between
        // the decoded pieces.
        builder.url = stringDecrypt("", 85) + page + stringDecrypt("", 85) + category + stringDecrypt("", 85);
        builder.build().execute(new StringCallback() {
            // Decodes a hex-encoded string with a chained XOR.
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x28);
                    byte last = (byte) (bytes[0] ^ 0x74);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh indicator as failed and leaves the current list and adapter
                // unchanged.
                binding.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The indicator ends before parsing, so a parse failure still stops the spinner
                // but keeps the old adapter.
                binding.getRoot().finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Gson gives the nested value as generic objects; the toJson/fromJson round
                    // trip turns it into a list of maps. The stringDecrypt calls here use this
                    // callback's own copy.
                    listmap = gson.fromJson(gson.toJson(map.get(stringDecrypt("", 102))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter is built on every successful refresh; loadMore later notifies
                    // whichever adapter is set.
                    MusicOneAdapter appAdapter = new MusicOneAdapter(listmap);
                    appAdapter.setOnItemClickListener((view, item, position) -> {
                        // Shows the loading dialog, which the error paths below or playMusic's
                        // callbacks must dismiss.
                        Utils.LoadingDialog(context);
                        GetBuilder songBuilder = new GetBuilder();
                        // The URL wraps the value Utils.JieQu returns for one field of the tapped
                        // item between decoded pieces.
                        songBuilder.url = stringDecrypt("", 102) + Utils.JieQu(context, String.valueOf(item.get(stringDecrypt("", 102))), stringDecrypt("", 102), "") + stringDecrypt("", 102);
                        songBuilder.build().execute(new StringCallback() {
                            // Decodes a hex-encoded string with a chained XOR.
                            public static String stringDecrypt(String s, int i) {
                                try {
                                    int length = s.length() / 2;
                                    char[] chars = s.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int index = 0; index < length; index++) {
                                        int pos = index * 2;
                                        int high = "".indexOf(chars[pos]) << 4;
                                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                    }
                                    byte key = (byte) (i ^ 0x1b);
                                    byte last = (byte) (bytes[0] ^ 0x01);
                                    bytes[0] = last;
                                    for (int index = 1; index < length; index++) {
                                        last = (byte) (last ^ bytes[index] ^ key);
                                        bytes[index] = last;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Only closes the loading dialog; the user must tap again to
                                // retry.
                                Utils.loadDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Gson gson = new Gson();
                                    HashMap<String, Object> map1 = gson.fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    // Walks two nested objects through JSON round trips. A missing
                                    // key makes Gson return null for "null", so the next get
                                    // throws a NullPointerException that the catch below handles.
                                    HashMap<String, Object> map2 = gson.fromJson(gson.toJson(map1.get(stringDecrypt("", 19))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    HashMap<String, Object> map3 = gson.fromJson(gson.toJson(map2.get(stringDecrypt("", 19))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    // The loading dialog stays open until playMusic's request
                                    // finishes.
                                    playMusic(map3);
                                } catch (JsonParseException | NullPointerException error) {
                                    error.printStackTrace();
                                    Utils.loadDialog.dismiss();
                                }
                            }
                        });
                    });
                    binding.rv.setAdapter(appAdapter);
                } catch (JsonParseException | NullPointerException error) {
                    error.printStackTrace();
                }
            }
        });
    }

    private void loadMore(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Incremented before the request so that the URL carries the new page.
        page++;
        GetBuilder builder = new GetBuilder();
        builder.url = stringDecrypt("", 85) + page + stringDecrypt("", 85) + category + stringDecrypt("", 85);
        builder.build().execute(new StringCallback() {
            // Decodes a hex-encoded string with a chained XOR.
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x75);
                    byte last = (byte) (bytes[0] ^ 0x72);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the increment so the same page is requested again.
                page--;
            }

            @Override
            public void onResponse(String response, int id) {
                binding.getRoot().finishLoadMore(true);
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // This callback's own stringDecrypt picks the list field from the response.
                    morelistmap = gson.fromJson(gson.toJson(map.get(stringDecrypt("", 30))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    listmap.addAll(morelistmap);
                    // Keeps the cache as large as the list, so appended rows are cached too.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The start is the old size. For example, with 20 rows and 10 new ones the
                    // list becomes 30 and the range starts at 20 with a count of 10. With no
                    // adapter set, requireNonNull throws after the rows were already appended, and
                    // the catch below handles it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException error) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Changes the category and fires the refresh listener, so the view binding must already exist.
     */
    public void refresh(String category) {
        this.category = category;
        binding.srl.autoRefresh();
    }

    private void playMusic(HashMap<String, Object> map) {
        GetBuilder builder = new GetBuilder();
        // The URL wraps one value of the details map, and the headers send the WebView default
        // user agent and a decoded prefix followed by the category.
        builder.url = stringDecrypt("", 85) + map.get(stringDecrypt("", 85)) + stringDecrypt("", 85);
        builder.addHeader(stringDecrypt("", 85), WebSettings.getDefaultUserAgent(context));
        builder.addHeader(stringDecrypt("", 85), stringDecrypt("", 85) + category);
        builder.build().execute(new StringCallback() {
            // Decodes a hex-encoded string with a chained XOR.
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x6e);
                    byte last = (byte) (bytes[0] ^ 0x29);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // Closes the loading dialog before parsing, so a bad response still removes it.
                Utils.loadDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> data = gson.fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    DialogMusicPlayBinding playBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
                    dialog.setContentView(playBinding.getRoot());
                    // Fully expands the sheet once it is shown.
                    dialog.setOnShowListener(dialogInterface -> {
                        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                        Objects.requireNonNull(bottomSheet);
                        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View view, int i) {
                            }

                            @Override
                            public void onSlide(@NonNull View view, float v) {
                                // The slide offset v grows toward 1 as the sheet opens, so the
                                // line is 40 dp wide at v = 0 and 80 dp wide at v = 1.
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playBinding.line.getLayoutParams();
                                params.width = Utils.dp2px(context, (v + 1) * 40);
                                playBinding.line.setLayoutParams(params);
                            }
                        });
                    });
                    // Closing the sheet resets the shared player and stops the updates, so
                    // playback ends with the dialog.
                    dialog.setOnDismissListener(dialogInterface -> {
                        mediaPlayer.reset();
                        handler.removeCallbacks(runnable);
                    });
                    dialog.show();
                    Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.BottomSheetAnimation);
                    Utils.CardViewShape(context, playBinding.getRoot(), 24, 24, 0, 0);
                    // Title and subtitle come from the details map, while the stream source comes
                    // from this response.
                    playBinding.title.setText(String.valueOf(map.get(stringDecrypt("", 27))));
                    playBinding.subTitle.setText(String.valueOf(map.get(stringDecrypt("", 27))));
                    // Points the field at this dialog's slider, so the runnable updates the newest
                    // dialog.
                    seekBar = playBinding.seekbar;
                    try {
                        // Returns the shared player to the idle state that setDataSource requires,
                        // dropping any earlier source.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(data.get(stringDecrypt("", 27))));
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mp -> {
                            mp.start(); // 开始播放
                            // The slider range is the duration in milliseconds, so positions from
                            // getCurrentPosition map onto it directly.
                            seekBar.setValueTo(mp.getDuration());
                            seekBar.setValue(0);
                            seekBar.setLabelFormatter(value -> formatTime((int) value));
                            seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                                @Override
                                public void onStartTrackingTouch(@NonNull Slider slider) {
                                    tracking = false;
                                }

                                @Override
                                public void onStopTrackingTouch(@NonNull Slider slider) {
                                    // Seeks only when the drag ends, not on every value change.
                                    mp.seekTo((int) slider.getValue());
                                    tracking = true;
                                }
                            });
                            // Starts the once-a-second slider updates only after playback begins.
                            handler.post(runnable);
                        });
                        mediaPlayer.setOnCompletionListener(mp -> {
                            // Dismissing at the end triggers the dismiss listener, which resets
                            // the player.
                            dialog.dismiss();
                        });
                    } catch (IOException e) {
                        // If the source cannot be set, the dialog stays open without playback.
                        e.printStackTrace();
                    }
                    playBinding.button1.setOnClickListener(v -> dialog.dismiss());
                } catch (JsonParseException | NullPointerException error) {
                    error.printStackTrace();
                }
            }
        });
    }

    private String formatTime(int milliseconds) {
        // Treats the offset as a Date counted from the epoch and formats it with the outer
        // stringDecrypt's pattern, using a new formatter on each call.
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 85));
        return dateFormat.format(date);
    }


}
