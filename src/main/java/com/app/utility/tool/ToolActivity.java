/*
 * Shows seven tool entries in a vertical RecyclerView. initActivity first styles the system bars,
 * then builds one HashMap per entry with four values under keys from stringDecrypt, one of them a
 * drawable icon, and appends each to listmap in display order. That list is then given to a
 * HomeTwoAdapter. stringDecrypt turns a hex string into text by reversing a byte chain seeded from
 * its key.
 */
package com.app.utility.tool;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityToolBinding;
import com.app.xx1rjk33.tool.adapter.HomeTwoAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolActivity extends BaseActivity<ActivityToolBinding> {
    /**
     * Backing list for the adapter; its order is the row order, and each call to initActivity
     * appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // uiMode 33 is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01), so only that
        // exact value gets light navigation icons; night mode with another UI type still gets dark
        // ones.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // None of the settings above apply until init is called, so it must come last.
        immersionBar.init();
        // Of the four values in each entry, the third is a Drawable and the rest are strings, so
        // readers of the map must cast per key.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map1.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map1.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_wb_sunny_24));
        map1.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map2.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map2.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_security_24));
        map2.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map2);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map3.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map3.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_image_24));
        map3.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map3);
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map4.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map4.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_screen_search_desktop_24));
        map4.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map4);
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map5.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map5.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_unarchive_24));
        map5.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map5);
        HashMap<String, Object> map6 = new HashMap<>();
        map6.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map6.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map6.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_article_24));
        map6.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map6);
        HashMap<String, Object> map7 = new HashMap<>();
        map7.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map7.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        map7.put(stringDecrypt("", 0x66), ContextCompat.getDrawable(context, R.drawable.twotone_pending_24));
        map7.put(stringDecrypt("", 0x66), stringDecrypt("", 0x66));
        listmap.add(map7);
        // The adapter gets the list only after all seven maps are added.
        HomeTwoAdapter adapterContinget = new HomeTwoAdapter(listmap);
        // With seven rows, a cache of 999 keeps every row view once created rather than rebinding
        // it on scroll.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapterContinget);
        // Vertical and not reversed, so the first map added sits at the top.
        LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(homeLayoutManager);
    }

    // Decodes the hex pairs, then undoes the chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two hex characters make one byte; an odd trailing character is dropped by the
            // integer division.
            int nlen = str.length() / 2;
            char[] tmp = str.toCharArray();
            byte[] data = new byte[nlen];
            for (int i = 0; i < nlen; i++) {
                // The high nibble is the even character's position in the digit alphabet, the low
                // nibble the odd one's: positions 3 and 10 give 0x3A.
                int high = ("").indexOf(tmp[i * 2]) << 4;
                data[i] = (byte) (("").indexOf(tmp[(i * 2) + 1]) | high);
            }
            byte[] rand = new byte[3];
            rand[0] = 0x44;
            rand[2] = (byte)key;
            // With the key 0x66 that initActivity passes, rand[1] is 0x66 ^ 0x39 = 0x5F; rand[2]
            // serves only to compute it.
            rand[1] = (byte) (rand[2] ^ 0x39);
            // The first byte has no predecessor, so only the fixed 0x44 is removed from it.
            data[0] = (byte) (data[0] ^ rand[0]);
            for (int i = 1; i < nlen; i++) {
                // data[i-1] already holds the decoded previous byte, so the loop must run forward;
                // each byte is unmasked with that decoded predecessor and rand[1].
                data[i] = (byte) (data[i-1] ^ data[i] ^ rand[1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
