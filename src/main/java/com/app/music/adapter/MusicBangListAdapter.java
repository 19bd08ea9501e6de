/*
 * Binds a numbered ranking list of songs without images. It reads the lowercase name and artist
 * keys when "name" is present, and SONGNAME and ARTIST otherwise. Selection and the more button
 * work as in MusicAdapter, but OnMoreClickListener here is a separate interface of the same shape,
 * so an object that implements only MusicAdapter's interface cannot be passed.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String,Object>> {
    public MusicBangListAdapter(ArrayList<HashMap<String,Object>> data){
        super(data);
    }
    /**
     * It is -1 until setSelection is called, and onBindView never reads it.
     */
    private int selected = -1;

    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener e){
        this.onMoreClickListener = e;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int pos){
        // Choosing the same position again does nothing; otherwise only the old and new rows are
        // rebound.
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
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;
        // If "name" is missing, the uppercase keys are read, and any absent key shows as "null".
        if (data.containsKey("name")){
            binding.name.setText(String.valueOf(data.get("name")));
            binding.content.setText(String.valueOf(data.get("artist")));
        }else {
            binding.name.setText(String.valueOf(data.get("SONGNAME")));
            binding.content.setText(String.valueOf(data.get("ARTIST")));
        }
        // The rank is one-based: position 0 shows "1" and position 9 shows "10".
        binding.text.setText(String.valueOf(position+1));
        binding.name.setTextColor(MaterialColors.getColor(context,2130903349,R.color.color_onBackground));
        binding.content.setTextColor(MaterialColors.getColor(context,2130903349,R.color.color_onBackground));
        // The handler is attached only when a listener is set at bind time, and it reports the
        // position of this bind.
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
