/*
 * Supplies full-page video rows to a RecyclerView. onCreateViewHolder inflates item_tik_tok, and
 * VideoHolder looks up the TikTokView, its thumbnail, its title and the player container once per
 * view. onBindViewHolder only hides the TikTokView and records the position on the holder, so a
 * row shows nothing from the list by itself; other code can reach the holder through the view's
 * tag. The item count follows the size of the list given to the constructor.
 */
package com.app.xx1rjk33.tool.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.R;
import com.app.xx1rjk33.tool.view.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;

public class BeautyVideoAdapter extends RecyclerView.Adapter<BeautyVideoAdapter.VideoHolder> {


    public static class VideoHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public AppCompatTextView title;
        private AppCompatImageView thumb;
        public FrameLayout mPlayerContainer;

        public VideoHolder(View view) {
            super(view);
            mTikTokView = view.findViewById(R.id.tiktok_View);
            // thumb and title are searched inside the TikTokView rather than the whole row, so the
            // layout must place them as children of that view.
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            title = mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = view.findViewById(R.id.container);
            // Storing the holder as the tag lets code that has only the row view get back to its
            // holder and its recorded position.
            view.setTag(this);
        }
    }

    // Decodes a hex string and undoes the chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {
            String table = "";
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((table.indexOf(charArray[i2]) << 4) | table.indexOf(charArray[i2 + 1]));
            }
            // The mask is key XOR 19; the key 64 used for TAG gives 83.
            byte mask = (byte) (key ^ 19);
            byte b = (byte) (bArr[0] ^ 38);
            bArr[0] = b;
            for (int i3 = 1; i3 < length; i3++) {
                byte value = (byte) (bArr[i3] ^ b);
                bArr[i3] = value;
                bArr[i3] = (byte) (value ^ mask);
                b = bArr[i3];
            }
            return new String(bArr, table);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Computed once, when the class is loaded.
     */
    private static final String TAG = stringDecrypt("", 64);
    private ArrayList<HashMap<String, Object>> videos;

    public BeautyVideoAdapter(ArrayList<HashMap<String, Object>> videos) {
        // The list is kept by reference, so changes made to it elsewhere show up in getItemCount,
        // though RecyclerView still needs a notify call before it redraws.
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, @SuppressLint("RecyclerView") int mPosition) {
        // Hidden on every bind because a reused holder may still be showing the view state from
        // its previous row.
        holder.mTikTokView.setVisibility(View.GONE);
        holder.mPosition = mPosition;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

}
