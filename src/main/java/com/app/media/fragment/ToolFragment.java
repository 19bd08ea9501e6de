/*
 * Builds a fixed grid of twelve tool entries and starts an activity when one is tapped. Each entry
 * is a HashMap holding three decoded strings and one drawable icon, and ToolAdapter renders the
 * list into binding.rv. The click listener reads one decoded key from the tapped map and compares
 * it with twelve decoded values, one per target activity. All text keys and values pass through
 * stringDecrypt with key 67, so each call decodes its string anew each time it runs.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.app.ui.BuyerWelfareActivity;
import com.app.ui.GameActivity;
import com.app.ui.MusicKgActivity;
import com.app.ui.NewsActivity;
import com.app.ui.QqBindingActivity;
import com.app.ui.R;
import com.app.ui.RandomBeautiesActivity;
import com.app.ui.ShortVideoActivity;
import com.app.ui.UrlActivity;
import com.app.ui.VideoParseActivity;
import com.app.xx1rjk33.adapter.ToolAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentToolBinding;
import com.app.utility.tool.ToolActivity;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public AgentWeb mAgentWeb;

    // Decodes a hex string and reverses the chained XOR applied to its bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Each byte comes from two characters, high four bits from the first and low four from
            // the second.
            int C_len = encoded.length() / 2;
            char[] C_c_arr = encoded.toCharArray();
            byte[] C_b = new byte[C_len];
            for (int i = 0; i < C_len; i++) {
                C_b[i] = (byte) (("".indexOf(C_c_arr[2 * i]) << 4 | "".indexOf(C_c_arr[2 * i + 1])));
            }
            byte temp;
            // With key 67 the chain mask is 67 ^ 97 = 34.
            temp = (byte) (key ^ 97);
            // The first byte has no earlier byte to chain from, so only the fixed 122 is removed.
            C_b[0] = (byte) (C_b[0] ^ 122);
            for (int i = 1; i < C_len; i++) {
                // Uses the already decoded previous byte, so bytes must be processed in order from
                // index 1 upward.
                C_b[i] = (byte) (C_b[i] ^ temp ^ C_b[i - 1]);
            }
            return new String(C_b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including an empty input that has no byte 0, returns an empty string.
        return "";
    }

    /**
     * Left empty, so all setup for this tab happens in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity activity) {
        ArrayList<HashMap<String, Object>> modulesList = new ArrayList<>();
        new HashMap<>();
        // Every entry follows the same shape: three string puts and then an icon put, then it is
        // appended to modulesList.
        HashMap<String, Object> modulesItem = new HashMap<>();

        modulesItem.put(stringDecrypt("", 67), stringDecrypt("", 67));
        modulesItem.put(stringDecrypt("", 67), stringDecrypt("", 67));
        modulesItem.put(stringDecrypt("", 67), stringDecrypt("", 67));
        // The icon is stored as a Drawable, so the map values are typed as Object.
        modulesItem.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_folder));
        // List order here is the display order in the grid.
        modulesList.add(modulesItem);
        HashMap<String, Object> item1 = new HashMap<>();
        item1.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item1.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item1.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item1.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_welfare));
        modulesList.add(item1);
        HashMap<String, Object> item2 = new HashMap<>();
        item2.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item2.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item2.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item2.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_kw));
        modulesList.add(item2);
        HashMap<String, Object> item3 = new HashMap<>();
        item3.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item3.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item3.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item3.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_kg));
        modulesList.add(item3);
        HashMap<String, Object> item4 = new HashMap<>();
        item4.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item4.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item4.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item4.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_movie));
        modulesList.add(item4);
        HashMap<String, Object> item5 = new HashMap<>();
        item5.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item5.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item5.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item5.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_short));
        modulesList.add(item5);
        HashMap<String, Object> item6 = new HashMap<>();
        item6.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item6.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item6.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item6.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_video));
        modulesList.add(item6);
        HashMap<String, Object> item7 = new HashMap<>();
        item7.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item7.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item7.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item7.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_news));
        modulesList.add(item7);
        HashMap<String, Object> item8 = new HashMap<>();
        item8.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item8.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item8.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item8.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_game));
        modulesList.add(item8);
        HashMap<String, Object> item9 = new HashMap<>();
        item9.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item9.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item9.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item9.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_qbcx));
        modulesList.add(item9);
        HashMap<String, Object> item10 = new HashMap<>();
        item10.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item10.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item10.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item10.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_flx));
        modulesList.add(item10);
        HashMap<String, Object> item11 = new HashMap<>();
        item11.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item11.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item11.put(stringDecrypt("", 67), stringDecrypt("", 67));
        item11.put(stringDecrypt("", 67),
                ContextCompat.getDrawable(context, R.drawable.icon_mnsp));
        modulesList.add(item11);
        // ToolAdapter receives the whole list at once; the list is built here and not changed
        // later.
        BaseAdapter<HashMap<String, Object>> modulesAdapter = new ToolAdapter(modulesList);
        // map is the tapped entry's HashMap, so the lookup below reads the same key written when
        // that entry was built.
        modulesAdapter.setOnItemClickListener((view, map, position) -> {
            String Url;
            // String.valueOf gives "null" when the key is absent, which matches none of the
            // branches, so the tap does nothing.
            Url = String.valueOf(map.get(stringDecrypt("", 67)));
            // The checks are separate ifs, not else-if, so every branch whose decoded value equals
            // Url starts its activity.
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, MusicActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, MusicKgActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, MovieActivity.class));
            }
            // Each branch compares against a freshly decoded string, so the comparison relies on
            // equals rather than identity.
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, VideoParseActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, ShortVideoActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, NewsActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, BuyerWelfareActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, RandomBeautiesActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, QqBindingActivity.class));
            }
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, GameActivity.class));
            }
            // Intents are built with the fragment's context and an explicit activity class, so no
            // extras are passed to the target.
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, UrlActivity.class));
            }
            // If none of the twelve values match, the listener returns without starting anything.
            if (Url.equals(stringDecrypt("", 67))) {
                startActivity(new Intent(context, ToolActivity.class));
            }
        });
        // A cache of 999 far exceeds the twelve entries, so every item view stays cached and is
        // not rebound when it scrolls back into view.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(modulesAdapter);
    }
}
