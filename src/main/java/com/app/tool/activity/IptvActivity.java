/*
 * Shows a searchable two-column grid of playable entries parsed from one delimited string, ordered
 * by the pinyin of each entry's name. initActivity splits the string, builds one map per item with
 * its pinyin and initial, sorts them into listmap1, groups copies into per-letter buckets, then
 * binds ButtonAdapter to listmap1. Typing in the search field calls filter, which refreshes the
 * adapter with case-insensitive substring matches, or with the full list when the field is empty.
 * Tapping an item takes two pieces of that item through Utils.JieQu and starts PlayerActivity with
 * them.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.activity.PlayerActivity;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityIptvBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.ButtonAdapter;
import com.app.xx1rjk33.tool.utils.CharacterParser;
import com.app.xx1rjk33.tool.utils.PinyinComparator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

        private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();


    /**
     * One map per parsed item holding its initial, full pinyin and raw text; this is both the
     * adapter's data and the base that filter searches.
     */
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Raw items from the split; filter compares its size with listmap1 to check that every item
     * got a map.
     */
    private ArrayList<String> list = new ArrayList<>();

    private ArrayList<HashMap<String,Object>> data = new ArrayList<>();

    /**
     * One bucket per entry of titles; initActivity fills every slot, so titles needs no more than
     * 26 entries or that loop throws.
     */
    private ArrayList<HashMap<String,Object>>[] datas = new ArrayList[26];
    String []titles = {stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),stringDecrypt("", 117),
            stringDecrypt("", 117),stringDecrypt("", 117)};

    private  ButtonAdapter adapter;
    private	 ArrayList<HashMap<String,Object>> arrayList;

    void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * map is the clicked row; two extras come from the same stored item via Utils.JieQu, with the
     * marker passed once as third and once as fourth argument, plus a boolean true extra.
     */
    void handleItemClick(View view, HashMap map, int pos) {
     
        Intent i = new Intent(); 
		i.putExtra(stringDecrypt("", 117), Utils.JieQu(context, String.valueOf(map.get(stringDecrypt("", 117))), stringDecrypt("", 117), ""));
		i.putExtra(stringDecrypt("", 117), Utils.JieQu(context, String.valueOf(map.get(stringDecrypt("", 117))), "", stringDecrypt("", 117)));
		i.putExtra(stringDecrypt("", 117), true);
		i.setClass(context, PlayerActivity.class);
		startActivity(i);
    }

    /**
     * Reads the input two characters at a time, turning each pair into one byte from two index
     * lookups, then undoes a chained XOR; any exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String string, int offset) {
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i  <  len; i++) {
                bytes[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | ("").indexOf(chars[i * 2 + 1]));
            }
            // For offset 117 the key is 117 ^ 20 = 97.
            byte key = (byte) (offset ^ 0x14);
		    bytes[0] = (byte) (bytes[0] ^ 0x4C);
		    for (int i = 1; i < len; i++) {
		        // bytes[i - 1] has already been rewritten, so each byte depends on every earlier
		        // one and the loop must run forward.
		        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
		    }
		    return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	/**
	 * Lowercases both the query and each item's name field, so a query of "CC" matches "cctv1";
	 * when the sizes differ nothing is refreshed and arrayList stays empty.
	 */
	public void filter(String query) {
		arrayList = new ArrayList<>();
		if (listmap1.size() == list.size()) {
			for (int i = 0; i < listmap1.size(); i++) {
				String name = String.valueOf(listmap1.get(i).get(stringDecrypt("", 117))).toLowerCase();
				query = query.toLowerCase();

				if (name.contains(query)) {
					arrayList.add(listmap1.get(i));
				}
			}
			adapter.refreshData(arrayList);
		}
	}

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        int uiMode = getResources().getConfiguration().uiMode;
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL; any other uiMode value gets
        // dark status and navigation icons.
        immersionBar.statusBarDarkFont(uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 117));
        binding.ctl.setSubtitle(stringDecrypt("", 117));

        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(view));

        Utils.setBottomViewPadding(binding.rv, 10);
        // A cache this large keeps nearly every item view bound instead of recycled.
        binding.rv.setItemViewCacheSize(9999);

        // Buckets must exist before the grouping loop adds to them.
        for(int i=0;i<titles.length;i++){
            datas[i] = new ArrayList<>();
        }

        characterParser = CharacterParser.getInstance();//得到解析汉字的实例
        pinyinComparator = new PinyinComparator();

        String what = stringDecrypt("", 117);
		try {
			list.clear();
			listmap.clear();

			list = new ArrayList<>(Arrays.asList(what.split(stringDecrypt("", 117))));
			for (int index = 0; index < list.size(); index++) {
				String item = list.get(index);
				String date = Utils.JieQu(context, item, "", stringDecrypt("", 117));
				// Uppercasing lets the initial equal a title; an item with empty pinyin makes
				// substring throw, which skips the rest of the try block, so no adapter is set.
				String pinyin = characterParser.getSelling(date).toUpperCase();
				String sortString = pinyin.substring(0, 1);
				HashMap<String,Object> map = new HashMap<>();
				map.put(stringDecrypt("", 117), sortString);
				map.put(stringDecrypt("", 117), pinyin);
				map.put(stringDecrypt("", 117), item);
				listmap1.add(map);
			}

            // List.sort needs API 24; on older devices items keep their parsed order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listmap1.sort(pinyinComparator);
            }
        	// Each item is copied into a one-field map and put in the first bucket whose title
        	// equals its initial; an initial matching no title is skipped.
        	for(HashMap<String,Object> map : listmap1){
                HashMap<String,Object> map1 = new HashMap<>();
                map1.put(stringDecrypt("", 117),String.valueOf(map.get(stringDecrypt("", 117))));

			    String initial = String.valueOf(map.get(stringDecrypt("", 117)));
                for(int i=0;i<titles.length;i++){
                    if(initial.equals(titles[i])){
                        datas[i].add(map1);
						break;
                    }
                }
            } 

            // Only non-empty buckets become a section entry holding the title and its item list.
            for(int i=0;i<titles.length;i++){
                if(datas[i].size() == 0){
                  continue;
                }else{
                    HashMap<String,Object> map2 = new HashMap<>();
                    map2.put(stringDecrypt("", 117), titles[i]);
                    map2.put(stringDecrypt("", 117), datas[i]);
                    data.add(map2);
                }
            }

			// The grid shows the flat sorted listmap1, not the grouped sections.
			arrayList = listmap1;
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            adapter = new ButtonAdapter(listmap1);
            adapter.setOnItemClickListener((view, map, position) -> handleItemClick(view, map, position));
            GridLayoutManager grid = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(grid);
            binding.rv.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

        binding.textInputEditText.addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{}
					@Override
					public void onTextChanged(CharSequence source, int start, int before, int count)
					{
						// Any non-empty text filters; clearing the field restores the full sorted
						// list.
						if (!TextUtils.isEmpty(source)) {
							String text = String.valueOf(source);
							filter(text);
						} else {
							adapter.refreshData(listmap1);
						}
					} 
					@Override
					public void afterTextChanged(final Editable editable)
					{
					} 
				});


    }
	
	
}
