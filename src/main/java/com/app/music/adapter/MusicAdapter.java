/*
 * Binds song rows in two map shapes: rows with a "name" key read name, artist and img, and all
 * other rows read SONGNAME and ARTIST and build an image URL from short paths. Each bind sets the
 * title, subtitle, image and text colors, and attaches a "more" handler when a listener is
 * registered. The selected position is only stored for callers and does not change how a row is
 * drawn.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemMusicKwBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.color.MaterialColors;

public class MusicAdapter extends BaseAdapter<HashMap<String,Object>> {
    public MusicAdapter(ArrayList<HashMap<String,Object>> data){
        super(data);
    }
    /**
     * It is -1 until setSelection is called, and getSelection reads it back.
     */
    private int selected = -1;

    private OnMoreClickListener onMoreClickListener;

    /**
     * This affects only rows bound afterwards, because onBindView attaches the handler.
     */
    public void setOnMoreClickListener(OnMoreClickListener e){
        this.onMoreClickListener = e;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int pos){
        if (selected != pos){
            notifyItemChanged(selected);
            selected = pos;
            notifyItemChanged(selected);
        }
    }
    public int getSelection(){
        return selected;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> data, int position, int viewType, ArrayList<HashMap<String,Object>> dataArray) {
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;
        // The presence of the "name" key, not its value, decides which shape is read.
        if (data.containsKey("name")){
            binding.name.setText(String.valueOf(data.get("name")));
            binding.content.setText(String.valueOf(data.get("artist")));
            // This runs for every lowercase row, before the img check. It passes a request for the
            // img value, plus 300 and true, to MidiExtractorProvider.getExtractorFactory.
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is not scaled to fit
            // the view.
            MidiExtractorProvider.getExtractorFactory(300,true,Glide.with(context).load(String.valueOf(data.get("img"))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
            // With no img the icon card is hidden. Otherwise the card is shown and the same URL
            // loads again with a 300 ms cross-fade, in which the old image fades out.
            if (!data.containsKey("img")){
                binding.iconCard.setVisibility(View.GONE);
            }else {
                binding.iconCard.setVisibility(View.VISIBLE);
                Glide.with(context).load(String.valueOf(data.get("img"))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
            }
        }else {
            binding.name.setText(String.valueOf(data.get("SONGNAME")));
            // The load below uses the album path, or else the artist path, skipping a path that is
            // absent or empty, and prefixes it with a fixed host folder. Every "120" in the path
            // becomes "240", so "120/ab.jpg" becomes "240/ab.jpg".
            binding.content.setText(String.valueOf(data.get("ARTIST")));
            // Album cover, else artist picture, else the app icon
            (!data.containsKey("web_albumpic_short")||TextUtils.isEmpty(String.valueOf(data.get("web_albumpic_short"))) ? (!data.containsKey("web_artistpic_short")||TextUtils.isEmpty(String.valueOf(data.get("web_artistpic_short")))?Glide.with(context).load(R.mipmap.ic_launcher):Glide.with(context).load(String.valueOf(data.get("web_artistpic_short")).contains("120") ? ("https://img1.kuwo.cn/star/starheads/"+String.valueOf(data.get("web_artistpic_short")).replace("120","240")):("https://img1.kuwo.cn/star/starheads/"+data.get("web_artistpic_short")))) : Glide.with(context).load(String.valueOf(data.get("web_albumpic_short")).contains("120") ? ("https://img4.kuwo.cn/star/albumcover/"+String.valueOf(data.get("web_albumpic_short")).replace("120","240")):("https://img4.kuwo.cn/star/albumcover/"+data.get("web_albumpic_short")))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        }
        // Both colors come from the same theme attribute id, with R.color.color_onBackground as
        // the default.
        binding.name.setTextColor(MaterialColors.getColor(context,2130903349,R.color.color_onBackground));
        binding.content.setTextColor(MaterialColors.getColor(context,2130903349,R.color.color_onBackground));
        // The lambda captures this bind's data and position, so the listener receives the position
        // as of the row's last bind.
        if (onMoreClickListener != null) {
            binding.more.setOnClickListener(v -> {
                onMoreClickListener.onClick(v,data,position);
            });
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> user) {
        return 0;
    }
    public interface OnMoreClickListener{
        public void onClick(View v,HashMap<String,Object> data,int pos);
    }
}
