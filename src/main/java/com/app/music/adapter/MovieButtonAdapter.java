/*
 * Binds a row of button cards, each showing its item's "name" value centered, with at most one
 * card highlighted. setSelection stores the highlighted position and rebinds only the old and new
 * rows, and onBindView compares each bound position with it to pick the card color.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemMovieButtonFlBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String,Object>> {

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }
    /**
     * Highlighted position; it is -1, meaning none, until setSelection is first called.
     */
    private int selected = -1;

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int pos){
        // Choosing the same position again does nothing. Moving from 2 to 5 rebinds rows 2 and 5,
        // so only those two cards repaint.
        if (selected != pos){
            notifyItemChanged(selected);
            selected = pos;
            notifyItemChanged(selected);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> data, int position, int viewType, ArrayList<HashMap<String,Object>> dataArray) {
        ItemMovieButtonFlBinding binding = (ItemMovieButtonFlBinding) viewBinding;
        // String.valueOf turns a missing "name" into the text "null" rather than failing.
        binding.text.setText(String.valueOf(data.get("name")));
        binding.text.setGravity(Gravity.CENTER);
        Utils.CardViewShape(context,binding.getRoot(),0,22,0,22);
        // The selected card takes the theme attribute with the numeric id, defaulting to
        // R.color.color_surfaceVariant, and the others take colorBackground. The color is set on
        // every bind, so a recycled card never keeps an old highlight.
        binding.getRoot().setCardBackgroundColor(selected == position ? MaterialColors.getColor(context,2130903381,R.color.color_surfaceVariant):MaterialColors.getColor(context,android.R.attr.colorBackground,R.color.color_background));
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> user) {
        return 0;
    }

}
