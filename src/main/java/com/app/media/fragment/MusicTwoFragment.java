/*
 * Shows a paged list of music items fetched by form POST, and plays a chosen item in a bottom
 * sheet. lazyLoad starts the refresh layout, whose refresh and load-more listeners send page
 * requests. ListCallback replaces the list and installs a new adapter, while load-more appends to
 * listmap and reports the inserted range. A row click requests item details, and
 * ItemDetailCallback opens the sheet and gives the returned source to the single shared
 * MediaPlayer. A handler runnable copies the playback position into the sheet's slider each second
 * until the sheet is dismissed or the view is destroyed.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.xx1rjk33.adapter.MusicTwoAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.DialogMusicPlayBinding;
import com.app.xx1rjk33.databinding.FragmentMusicTwoBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    /**
     * Rows shown by the adapter. A refresh replaces the whole list, and load-more grows it in
     * place, so the inserted-range start in doLoadMore depends on it still holding the rows
     * already shown.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last page from load-more, kept so its size gives the insert count.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * One player serves the fragment's view lifetime: each sheet resets and reuses it, and
     * onDestroyView releases it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Page sent with list requests: 1 after a refresh, raised before each load-more and lowered
     * again on failure, so the next attempt asks for the same page.
     */
    private int page = 1;

    /**
     * Slider of the sheet that is currently open; replaced each time a sheet is built.
     */
    private Slider seekBar;
    /**
     * Cleared while the user drags the slider, so the poll below does not pull the thumb back to
     * the playing position.
     */
    private boolean seekTracking = true;
    private String string;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted runs happen on
     * that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Once posted, it runs every 1000 ms and reposts itself even while paused; it stops only when
     * removeCallbacks is called on dismiss or in onDestroyView.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (seekTracking) {
                    // Position is in milliseconds, which matches the slider range set from
                    // getDuration.
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The framework uses this constructor when it recreates the fragment; the value then comes
     * back from the saved arguments.
     */
    public MusicTwoFragment() {
    }

    public MusicTwoFragment(String string) {
        this.string = string;
        // Kept in the arguments as well as the field, so it survives recreation through the no-arg
        // constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity context) {
        // requireArguments throws if no arguments were set, so a fresh instance has to come from
        // the one-argument constructor.
        string = requireArguments().getString("string");
        // A large cache keeps item views from being rebound while scrolling; load-more later sets
        // it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
    }

    @Override
    public void lazyLoad() {
        // Starts the first refresh, which reaches doRefresh through the listener set in
        // onInitView.
        binding.srl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Has to run before release, because the runnable calls isPlaying, which throws
        // IllegalStateException on a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    void doRefresh(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        page = 1;
        PostFormBuilder runnable = new PostFormBuilder();
        // This call resolves to the outer stringDecrypt with key 95; the nested callbacks have
        // their own same-named copies with other constants.
        runnable.url = stringDecrypt("", 95);
        runnable.addParams(stringDecrypt("", 95), stringDecrypt("", 95));
        runnable.addParams(stringDecrypt("", 95), String.valueOf(page));
        runnable.addParams(stringDecrypt("", 95), stringDecrypt("", 95));
        runnable.addParams(stringDecrypt("", 95), string);
        runnable.build().execute(new ListCallback(binding));

    }

    private void doLoadMore(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Raised before the response arrives; onError lowers it again.
        page++;
        PostFormBuilder runnable = new PostFormBuilder();
        runnable.url = stringDecrypt("", 95);
        runnable.addParams(stringDecrypt("", 95), stringDecrypt("", 95));
        runnable.addParams(stringDecrypt("", 95), String.valueOf(page));
        runnable.addParams(stringDecrypt("", 95), stringDecrypt("", 95));
        runnable.addParams(stringDecrypt("", 95), string);
        runnable.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.getRoot().finishLoadMore(false);
                page--;
            }

            @Override
            public void onResponse(String response, int id) {
                // Ends the loading animation before parsing, so a bad body still stops the
                // spinner.
                binding.getRoot().finishLoadMore(true);
                try {
                    morelistmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The start index is the old size: with 20 rows and 10 new ones, the list
                    // grows to 30 and 10 rows are inserted at 20. A missing adapter or null page
                    // throws NullPointerException, which the catch absorbs.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Handles the detail response for one clicked row. itemData is that row's map and supplies the
     * title and subtitle, while the response supplies the audio source.
     */
    class ItemDetailCallback extends StringCallback {

        private final HashMap itemData;
        ItemDetailCallback(HashMap itemData) {
            this.itemData = itemData;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The loading dialog opened by onItemClick closes on both outcomes.
            Utils.loadDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            Utils.loadDialog.dismiss();
            try {
                HashMap map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
                dialog.setContentView(binding.getRoot());
                // Set to expanded on show, so the sheet opens fully instead of at its peek height.
                dialog.setOnShowListener(di -> {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {

                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            ConstraintLayout.LayoutParams fp = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
                            // The handle width follows the slide: offset -1 (hidden) gives 0 dp, 0
                            // gives 40 dp, and 1 (expanded) gives 80 dp.
                            fp.width = Utils.dp2px(context, 40 * (1 + slideOffset));
                            binding.line.setLayoutParams(fp);
                        }
                    });
                });
                // Any dismissal, whether by button, swipe or track completion, stops playback and
                // position polling; the reset leaves the player ready for the next sheet.
                dialog.setOnDismissListener(di -> {
                    mediaPlayer.reset();
                    handler.removeCallbacks(runnable);
                });
                dialog.show();
                Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.BottomSheetAnimation);
                Utils.CardViewShape(context, binding.getRoot(), 24, 24, 0, 0);
                binding.title.setText(String.valueOf(itemData.get(stringDecrypt("", 74))));
                // The value is serialized back to JSON and parsed again, so a JSON array becomes a
                // typed string list; a list of a and b shows as [a, b].
                ArrayList<String> list = new Gson().fromJson(new Gson().toJson(itemData.get(stringDecrypt("", 74))), new TypeToken<ArrayList<String>>() {
                }.getType());
                binding.subTitle.setText(list == null ? "" : Arrays.toString(list.toArray(new String[0])));

                // Points the shared runnable at this sheet's slider.
                seekBar = binding.seekbar;
                try {
                    // setDataSource is legal only in the idle state, so the player is reset first
                    // in case an earlier track left it started or completed.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt("", 74))));
                    mediaPlayer.prepareAsync();
                    // When prepared, playback starts and the slider range becomes the track
                    // duration in milliseconds; polling begins only after that.
                    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                        mediaPlayer.start();
                        seekBar.setValueTo(mediaPlayer.getDuration());
                        seekBar.setValue(0);
                        seekBar.setLabelFormatter(value -> formatTime((int) value));
                        seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                            @Override
                            public void onStartTrackingTouch(@NonNull Slider slider) {
                                seekTracking = false;
                            }

                            @Override
                            public void onStopTrackingTouch(@NonNull Slider slider) {
                                // The seek happens only when the touch is released, and polling
                                // then resumes.
                                mediaPlayer.seekTo((int) slider.getValue());
                                seekTracking = true;
                            }
                        });
                        handler.post(runnable);
                    });
                    // The end of the track closes the sheet, whose dismiss listener resets the
                    // player.
                    mediaPlayer.setOnCompletionListener(mediaPlayer -> dialog.dismiss());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                binding.button1.setOnClickListener(v -> dialog.dismiss());
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        /**
         * Same pair decoding as the outer method, but the chain starts by XORing the first byte
         * with 119, and the per-byte key is key XOR 74; the calls in this class pass 74, which
         * makes that per-byte key 0.
         */
        public static String stringDecrypt(String encryptedData, int key) {
            try {
                int length = encryptedData.length() / 2;
                char[] encryptedChars = encryptedData.toCharArray();
                byte[] decryptedBytes = new byte[length];

                for (int i = 0; i < length; i++) {
                    int byteValue = 0;
                    // The character positions in the lookup string give the high and low halves,
                    // so positions 4 and 1 make byte 65. A trailing odd character is ignored,
                    // because length is half the string length.
                    byteValue = byteValue | "".indexOf(encryptedChars[2 * i]) << 4;
                    byteValue = byteValue | "".indexOf(encryptedChars[2 * i + 1]);
                    decryptedBytes[i] = (byte) byteValue;
                }

                byte xorKey = (byte) (key ^ 74);
                byte xorResult = (byte) (decryptedBytes[0] ^ 119);
                decryptedBytes[0] = xorResult;
                // Each output is the previous output XOR the input byte XOR the key, so every byte
                // depends on all the bytes before it.
                for (int i = 1; i < length; i++) {
                    byte temp = (byte) (decryptedBytes[i] ^ xorKey);
                    xorResult = (byte) (xorResult ^ temp);
                    decryptedBytes[i] = xorResult;
                }

                return new String(decryptedBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Handles the refresh response: it replaces listmap, builds a new MusicTwoAdapter over it and
     * wires up row clicks.
     */
    class ListCallback extends StringCallback {
        private final FragmentMusicTwoBinding binding;

        ListCallback(FragmentMusicTwoBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            binding.getRoot().finishRefresh(false);
        }

        @Override
        public void onResponse(String response, int id) {
            binding.getRoot().finishRefresh(true);
            try {
                listmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // Animates the RecyclerView's layout change when the new adapter is set.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> ad = new MusicTwoAdapter(listmap);
                ad.setOnItemClickListener((view, obj, pos) -> onItemClick(view, obj, pos));
                binding.rv.setAdapter(ad);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        void onItemClick(View view, HashMap obj, int pos) {
            Utils.LoadingDialog(context);
            PostFormBuilder runnable = new PostFormBuilder();
            runnable.url = stringDecrypt("", 66);
            // Gson parses JSON numbers in an Object map as Double, so an id of 42 arrives as 42.0
            // and is rounded back to "42" before sending.
            runnable.addParams(stringDecrypt("", 66), String.valueOf(Math.round(Double.parseDouble(String.valueOf(obj.get(stringDecrypt("", 66)))))));
            runnable.addParams(stringDecrypt("", 66), stringDecrypt("", 66));
            runnable.build().execute(new ItemDetailCallback(obj));
        }

        /**
         * Variant that XORs the first byte with 85 and uses key XOR 103 as the per-byte key; the
         * calls here pass 66, which gives a per-byte key of 37.
         */
        public static String stringDecrypt(String encryptedData, int key) {
            try {
                int length = encryptedData.length() / 2;
                char[] encryptedChars = encryptedData.toCharArray();
                byte[] decryptedBytes = new byte[length];

                for (int i = 0; i < length; i++) {
                    int byteValue = 0;
                    byteValue = byteValue | "".indexOf(encryptedChars[2 * i]) << 4;
                    byteValue = byteValue | "".indexOf(encryptedChars[2 * i + 1]);
                    decryptedBytes[i] = (byte) byteValue;
                }

                byte xorKey = (byte) (key ^ 103);
                byte xorResult = (byte) (decryptedBytes[0] ^ 85);
                decryptedBytes[0] = xorResult;
                for (int i = 1; i < length; i++) {
                    byte temp = (byte) (decryptedBytes[i] ^ xorKey);
                    xorResult = (byte) (xorResult ^ temp);
                    decryptedBytes[i] = xorResult;
                }

                return new String(decryptedBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Treats the millisecond position as a Date and formats it with a pattern from stringDecrypt;
     * the slider uses the result as its thumb label.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        return new SimpleDateFormat(stringDecrypt("", 95)).format(date);
    }
    // Decodes hex digit pairs, then undoes a chained XOR keyed by the given value
    public static String stringDecrypt(String encryptedData, int key) {
        try {
            int length = encryptedData.length() / 2;
            char[] encryptedChars = encryptedData.toCharArray();
            byte[] decryptedBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int byteValue = 0;
                byteValue = byteValue | "".indexOf(encryptedChars[2 * i]) << 4;
                byteValue = byteValue | "".indexOf(encryptedChars[2 * i + 1]);
                decryptedBytes[i] = (byte) byteValue;
            }

            // With the key 95 used in this class, the per-byte key is 95 XOR 93 = 2, and the first
            // byte is XORed with 29. For input bytes 0x10 and 0x03, the output is 0x10^0x1D =
            // 0x0D, then 0x0D ^ (0x03^0x02) = 0x0C.
            byte xorKey = (byte) (key ^ 93);
            byte xorResult = (byte) (decryptedBytes[0] ^ 29);
            decryptedBytes[0] = xorResult;
            for (int i = 1; i < length; i++) {
                byte temp = (byte) (decryptedBytes[i] ^ xorKey);
                xorResult = (byte) (xorResult ^ temp);
                decryptedBytes[i] = xorResult;
            }

            return new String(decryptedBytes, "");
        } catch (Exception e) {
            // Any exception prints its trace and makes the method return an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
