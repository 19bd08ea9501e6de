/*
 * Binds sniffed video rows in ItemVideoSniffBinding. The name, a fixed content label and a
 * formatted size are set directly. The thumbnail is extracted from the video source on a worker
 * thread, and bindImage applies it after loadThumbnail posts it back through the hosting Activity.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemVideoSniffBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>>{
    
    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> array){
        super(array);
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }
    
    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding vb, HashMap<String, Object> data, int pos, int type, ArrayList<HashMap<String, Object>> array) {
        ItemVideoSniffBinding binding = (ItemVideoSniffBinding)vb;
        // The worker task starts before the texts are set and runs concurrently with them, so
        // extraction never delays the text binding.
        ExecutorService es = Executors.newCachedThreadPool();
        es.execute(() -> loadThumbnail(data, binding));
        
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",3))));
        binding.content.setText(stringDecrypt("",3));
        // The size field has one substring replaced, is parsed as a double and is rounded before
        // formatting; "1048576.0" gives 1048576. Text that is not numeric throws
        // NumberFormatException.
        String string = Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("",3))).replace(stringDecrypt("",3), stringDecrypt("",3)))));
        binding.size.setText(string);
    }

    /**
     * Runs on the worker thread. context must be an Activity for the cast, and the view update is
     * posted with runOnUiThread because views may only be changed on the UI thread.
     */
    private void loadThumbnail(HashMap<String, Object> data, ItemVideoSniffBinding bind) {
        Bitmap thumbnail = Utils.getVideoThumbnail(String.valueOf(data.get(stringDecrypt("",3))));
        ((Activity)context).runOnUiThread(() -> bindImage(bind, thumbnail));
    }

    private static void bindImage(ItemVideoSniffBinding bind, Bitmap thumbnail) {
        bind.image.setImageBitmap(thumbnail);
    }

    // Decodes a hex-encoded, XOR-chained obfuscated string
    public static String stringDecrypt(String str, int key) {
        try {
            int dataLen = str.length()/2;
            char[] data = str.toCharArray();
            byte[] buffer = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
            }
            // Key 3 gives l1 = 0x03 ^ 0x35 = 0x36, and byte 0 is XORed with 0x3c. Any exception is
            // printed and returns an empty string.
            byte l1 = (byte) (key ^ 0x35);
            buffer[0] = (byte) (buffer[0] ^ 0x3c);
            for (int i = 1; i < buffer.length; i++) buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ l1);
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each row's view type equals its position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }
}
