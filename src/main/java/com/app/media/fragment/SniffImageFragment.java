/*
 * Holds the image rows of the current page in listmap, shown through ImageSniffAdapter. Rows
 * arrive through addImages and removeDataAll, and lazyLoad does nothing.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.adapter.ImageSniffAdapter;
import com.app.xx1rjk33.databinding.FragmentSniffListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search hub, page-sniff mode: the images the opened page loaded. {@link SniffWebFragment}
 * clears the list when a page starts and adds each image it finds.
 */
public class SniffImageFragment extends BaseFragment<FragmentSniffListBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ImageSniffAdapter adapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffListBinding binding, FragmentActivity activity) {
        adapter = new ImageSniffAdapter(listmap);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void removeDataAll() {
        listmap.clear();
        // The adapter is null before onInitView. Clearing still happens, and the later adapter
        // shows the current list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addImages(HashMap<String, Object> image) {
        listmap.add(image);
        if (adapter != null) {
            // The new row is last, so its index is size minus one; the third row notifies position
            // 2.
            adapter.notifyItemInserted(listmap.size() - 1);
        }
    }

    public ArrayList<HashMap<String, Object>> getData() {
        // Returns the live list that the adapter reads.
        return listmap;
    }
}
