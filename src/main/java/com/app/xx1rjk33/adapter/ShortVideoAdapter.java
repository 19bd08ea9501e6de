/*
 * Binds each map-backed short-media row into ItemShortVideoBinding. The name and formatted size
 * are always set; then a substring test on one field picks an image branch, a video branch, or
 * both. The image branch hides the play card and loads the picture with Glide through
 * MidiExtractorProvider. The video branch shows the play card and extracts a thumbnail on a worker
 * thread, and loadThumbnail posts it to bindImage on the UI thread. Map keys and fixed texts come
 * from this class's own stringDecrypt, whose constants differ from the sibling adapters', so the
 * same input decodes differently in each class.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemShortVideoBinding;
import com.app.xx1rjk33.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemShortVideoBinding binding = (ItemShortVideoBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 3))));
        // The field is turned into a string, has one substring replaced, is parsed as a double and
        // is rounded to a long before formatting; "2048.4" becomes 2048. Text that is not numeric
        // makes parseDouble throw NumberFormatException out of onBindView.
        String string = Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 3)))
                .replace(stringDecrypt("", 3), stringDecrypt("", 3)))));
        binding.size.setText(string);
        // The two tests are independent, so a value that contains both markers runs both branches,
        // and the second branch sets the final label and play-card visibility.
        if (String.valueOf(data.get(stringDecrypt("", 3))).contains(stringDecrypt("", 3))) {
            binding.content.setText(stringDecrypt("", 3));
            binding.playCard.setVisibility(View.INVISIBLE);
            // The Glide request keeps the source size, centre-crops and asks for immediate
            // priority. It is passed with 300 and true to
            // MidiExtractorProvider.getExtractorFactory, and the returned object loads it into
            // binding.image.
            MidiExtractorProvider.getExtractorFactory(300, true,
                    Glide.with(context)
                            .load(String.valueOf(data.get(stringDecrypt("", 3))))
                            .centerCrop()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .priority(Priority.IMMEDIATE))
                    .into(binding.image);
        }
        if (String.valueOf(data.get(stringDecrypt("", 3))).contains(stringDecrypt("", 3))) {
            binding.content.setText(stringDecrypt("", 3));
            binding.playCard.setVisibility(View.VISIBLE);
            // Thumbnail extraction runs off the main thread; the lambda captures this call's
            // binding, so the bitmap goes to that view.
            ExecutorService es = Executors.newCachedThreadPool();
            es.execute(() -> loadThumbnail(data, binding));
        }
    }

    /**
     * Runs on the worker thread. context must be an Activity or the cast throws; the bitmap is
     * posted with runOnUiThread because views may only be changed on the UI thread.
     */
    private void loadThumbnail(HashMap<String, Object> data, ItemShortVideoBinding bind) {
        Bitmap thumbnail = Utils.getVideoThumbnail(String.valueOf(data.get(stringDecrypt("", 3))));
        ((Activity)context).runOnUiThread(() -> bindImage(bind, thumbnail));
    }

    static void bindImage(ItemShortVideoBinding bind, Bitmap thumbnail) {
        bind.image.setImageBitmap(thumbnail);
    }

    // Decodes a hex-encoded, XOR-chained obfuscated string
    public static String stringDecrypt(String str, int key) {
        // Each pair of characters becomes one byte: both are looked up in an alphabet string,
        // giving the high and low nibble. Byte 0 is then XORed with 0xd, and each later byte with
        // the byte before it (already decoded in place) and l1; key 3 gives l1 = 3 ^ 0x50 = 0x53.
        // Input shorter than two characters leaves no byte, so buffer[0] throws. That failure, and
        // any other, is printed and returns an empty string.
        try {
            int dataLen = str.length()/2;
            char[] data = str.toCharArray();
            byte[] buffer = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
            }
            byte l1 = (byte) (key ^ 0x50);
            buffer[0] = (byte) (buffer[0] ^ 0xd);
            for (int i = 1; i < buffer.length; i++) buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ l1);
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each row's view type equals its index; onCreateView ignores the type and always returns the
     * same binding class.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

}
