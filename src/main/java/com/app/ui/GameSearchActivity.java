/*
 * Searches for games by loading a query address into an off-screen KWebView and turning the
 * returned HTML into a grid of results. The search button checks the text field, shows a loading
 * dialog and starts the load. The KWebView's HTML callback, submitSearch, passes the page to a
 * background thread, where parseResults cuts out each result with Utils.JieQu, swaps the items
 * into listmap on the UI thread and rebinds the RecyclerView. Tapping a result opens
 * GameBrowserActivity with an address built from that item. listmap is the state shared by
 * parsing, the adapter and the click handler.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.GameAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityGameSearchBinding;
import com.app.xx1rjk33.utils.Utils;
import com.app.xx1rjk33.widget.KWebView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
	private void onSearchBack(View view){
		onBackPressed();
	}
	private void onSearchClick(View view){
		if(!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))){
			// parseResults dismisses this dialog through Utils.loadDialog, so the dialog only
			// closes when the load ends in the HTML callback.
			Utils.LoadingDialog(context);
			webView.loadUrl(stringDecrypt("", 109) + binding.textInputEditText1.getText());
		} else {
			// The error set here is cleared by the TextWatcher as soon as the text changes.
			binding.textInputLayout1.setErrorEnabled(true);
			binding.textInputLayout1.setError(stringDecrypt("", 109));
		}
	}

	/**
	 * Replaced in full on the UI thread after each search; the adapter and openBrowser both read
	 * it by position.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private KWebView webView;

	// Decodes a hex-encoded string obfuscated with a chained XOR
	public static String stringDecrypt(String str, int gen) {
		// Same steps as the other stringDecrypt copies, with this class's own pair of constants.
		try {
			int len = str.length() / 2;
			byte[] buf = new byte[len];
			char[] chars = str.toCharArray();
			String o = "";
			for (int i = 0; i < len; i++) {
				buf[i] = (byte) ((o.indexOf(chars[i * 2]) << 4) | o.indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (gen ^ 0x7b);
			buf[0] = (byte) (buf[0] ^ 0x4d);
			for (int i = 1; i < buf.length; i++) {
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
		sizer.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		sizer.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		sizer.init();
		ViewCompat.setOnApplyWindowInsetsListener(binding.rv, new OnApplyWindowInsetsListener() {
			@NonNull
			@Override
			public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
				Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				// The padding is fixed at 15dp on the sides, 41dp on top and 15dp plus the system
				// bar's bottom inset below. Returning CONSUMED stops the insets from reaching the
				// list's children.
				v.setPadding(
						Utils.dp2px(context, 15f),
						Utils.dp2px(context, 41f),
						Utils.dp2px(context, 15f),
						Utils.dp2px(context, 15f)+inset.bottom);
				return WindowInsetsCompat.CONSUMED;
			}
		});
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 109));
		binding.toolbar.setNavigationOnClickListener(this::onSearchBack);
		// The KWebView is never added to the layout here; it only fetches pages whose HTML comes
		// back through setHtmlCallback.
		webView = new KWebView(this);
		// A cache this large keeps effectively every bound item view, so scrolling back does not
		// rebind items.
		binding.rv.setItemViewCacheSize(9999);
		binding.textInputEditText1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Any typing clears the empty-query error shown by onSearchClick.
				binding.textInputLayout1.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		binding.fab.setOnClickListener(this::onSearchClick);
		webView.setHtmlCallback(this::submitSearch);
	}

	private void openBrowser(View v,HashMap<String, Object> item, int position){
		Intent intent = new Intent();
		// The address is read from listmap at position, so listmap must still hold the list the
		// current adapter was built from.
		intent.putExtra(stringDecrypt("", 109), stringDecrypt("", 109) + listmap.get(position).get(stringDecrypt("", 109)));
		intent.setClass(context, GameBrowserActivity.class);
		startActivity(intent);
	}

	void bindResultList(){
		// Each result set gets a new adapter and a three-column staggered grid, and
		// beginDelayedTransition animates the swap from the old list.
		BaseAdapter<HashMap<String, Object>> adapter = new GameAdapter(listmap);
		adapter.setOnItemClickListener((v, item, position) -> openBrowser(v, item, position));
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		binding.rv.setAdapter(adapter);
	}

	private void parseResults(String resultHtml){
		Utils.loadDialog.dismiss();
		// An exception from any JieQu call aborts the whole parse, and listmap keeps the previous
		// results.
		try{
			ArrayList<HashMap<String, Object>> items = new ArrayList<>();
			// The two nested JieQu calls narrow the HTML down to the block holding the results,
			// and split cuts that block into one piece per result.
			for(String URL : Utils.JieQu(context, Utils.JieQu(context, resultHtml, stringDecrypt("", 109), stringDecrypt("", 109)), stringDecrypt("", 109), stringDecrypt("", 109)).split(stringDecrypt("", 109))){
				HashMap<String, Object> item = new HashMap<>();
				item.put(stringDecrypt("", 109), Utils.JieQu(context, URL, stringDecrypt("", 109), stringDecrypt("", 109)));
				item.put(stringDecrypt("", 109), Utils.JieQu(context, Utils.JieQu(context, URL, stringDecrypt("", 109), stringDecrypt("", 109)), stringDecrypt("", 109), stringDecrypt("", 109)).replace(stringDecrypt("", 109), stringDecrypt("", 109)));
				item.put(stringDecrypt("", 109), Utils.JieQu(context, Utils.JieQu(context, URL, stringDecrypt("", 109), stringDecrypt("", 109)), stringDecrypt("", 109), stringDecrypt("", 109)));
				items.add(item);
			}
			// Items are built off the UI thread and swapped in here all at once, so the adapter
			// never sees a half-filled list.
			runOnUiThread(() -> {
				listmap.clear();
				listmap.addAll(items);
				bindResultList();
			});
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	private boolean submitSearch(String query){
		// A new single-thread executor is created for every page received, so each parse runs on
		// its own thread.
		Executors.newSingleThreadExecutor().execute(() -> parseResults(query));
		return true;
	}
}
