/*
 * Builds a tabbed screen of game pages. initActivity fills parallel lists of tab titles and page
 * addresses and makes one GameFragment per address, passing the address in its argument Bundle. It
 * then hands the fragments to a ViewPager2, whose tabs are labelled by configureTab through
 * TabLayoutMediator. The toolbar's navigation button goes back through onBackPressed, and a search
 * action in the options menu opens GameSearchActivity.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityGameBinding;
import com.app.media.fragment.GameFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity<ActivityGameBinding> {

	/**
	 * fragments, titles and urls are indexed in parallel: pager position i shows the fragment
	 * built from urls[i] and is labelled titles[i], so the lists must keep the same order and
	 * titles must be at least as long as fragments.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	private List<String> urls = new ArrayList<>();
	private void onToolbarBack(View view){
		onBackPressed();
	}

	/**
	 * TabLayoutMediator calls this once per page with the pager position, so a missing title at
	 * pos makes get throw.
	 */
	private void configureTab(TabLayout.Tab tab, int pos) {
		tab.setText(titles.get(pos));
	}

	// Decodes a hex-encoded string obfuscated with a chained XOR
	public static String stringDecrypt(String str, int gen) {
		try {
			// Two input characters make one byte, each character's position in the alphabet string
			// o giving a 4-bit value, high nibble first; a trailing odd character is ignored.
			int len = str.length() / 2;
			byte[] buf = new byte[len];
			char[] chars = str.toCharArray();
			String o = "";
			for (int i = 0; i < len; i++) {
				// indexOf returns -1 for a character not in o, and ORing -1 sets every bit of the
				// byte after the cast.
				buf[i] = (byte) ((o.indexOf(chars[i * 2]) << 4) | o.indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (gen ^ 0x32);
			// The first byte is XORed with a fixed constant only, and later bytes are XORed with
			// the key derived from gen and with the byte before them.
			buf[0] = (byte) (buf[0] ^ 0x5e);
			for (int i = 1; i < buf.length; i++) {
				// buf[i - 1] was already restored in the previous pass, so each byte depends on
				// all earlier ones and the loop must run in ascending order.
				buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ key);
			}
			return new String(buf, o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar sizer = ImmersionBar.with(this);
		sizer.transparentBar();
		sizer.titleBar(binding.toolbar);
		// The exact comparison with 33 gives dark status font and navigation icons for every other
		// uiMode value.
		sizer.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		sizer.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		sizer.init();
		// Making the toolbar the action bar is what lets the item added in onCreateOptionsMenu
		// appear in it.
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 75));
		binding.toolbar.setNavigationOnClickListener(this::onToolbarBack);
		titles.add(stringDecrypt("", 75));
		titles.add(stringDecrypt("", 75));
		titles.add(stringDecrypt("", 75));
		titles.add(stringDecrypt("", 75));
		titles.add(stringDecrypt("", 75));
		titles.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		urls.add(stringDecrypt("", 75));
		for(int i=0;i<urls.size();i++){
			Bundle bundle = new Bundle();
			bundle.putString(stringDecrypt("", 75), urls.get(i));
			GameFragment gameFragment = new GameFragment();
			gameFragment.setArguments(bundle);
			fragments.add(gameFragment);
		}
		ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
		// A limit equal to the page count keeps every fragment alive, so switching tabs does not
		// rebuild the pages.
		binding.viewpager.setOffscreenPageLimit(fragments.size());
		binding.viewpager.setAdapter(adapter);
		// The mediator is attached after the adapter is set because it reads the page count from
		// the adapter.
		new TabLayoutMediator(binding.tab, binding.viewpager, this::configureTab).attach();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 set here is the id onOptionsItemSelected checks to open the search screen.
		menu.add(0,
				0,
				0,
				stringDecrypt("", 75))
				.setIcon(R.drawable.icon_search)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == 0){
			Intent intent = new Intent();
			intent.setClass(context, GameSearchActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
