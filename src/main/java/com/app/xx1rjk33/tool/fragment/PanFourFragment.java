/*
 * Shows a paged list of results for a query in a RecyclerView, fetching each page with an HTTP
 * POST whose JSON body carries the query and page. refresh stores the query and starts the refresh
 * layout, whose refresh listener runs loadFirstPage and whose load-more listener runs
 * loadNextPage. The first-page path replaces listmap and installs a new PanTwoAdapter. The
 * next-page path appends into the same listmap and notifies that adapter, so a first page must
 * succeed before load-more can update the view. Both paths share page and string, and tapping a
 * row opens a dialog that can start BrowserActivity with a value from the row.
 */
package com.app.xx1rjk33.tool.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.PanTwoAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.MediaType;
import json.GsonHelper;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

public class PanFourFragment extends BaseFragment<FragmentPanBinding> {

	/**
	 * Query sent with every request; only refresh assigns it, so it stays null until refresh is
	 * called.
	 */
	private String string;

	/**
	 * Rows the adapter is built from in loadFirstPage; later pages are appended here before the
	 * adapter is notified.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
	/**
	 * Page counter: reset to 1 on refresh, raised by 20 per load-more and lowered by 20 when that
	 * load fails, e.g. 1 → 21 → 41, and a failure at 41 goes back to 21.
	 */
	private int page=1;

	@Override
	public void lazyLoad() {
	}

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {

		// A very large view cache keeps bound rows instead of rebinding them on scroll, at the
		// cost of memory for long lists.
		binding.rv.setItemViewCacheSize(9999);
		Utils.setBottomViewPadding(binding.rv,10);

		// These two listeners are the only routes into the network code; refresh reaches the first
		// through autoRefresh.
		binding.srl.setOnRefreshListener(srl -> refreshPage(binding, srl));

		binding.srl.setOnLoadMoreListener(srl -> loadMorePage(binding, srl));
	}
	private void loadMorePage(FragmentPanBinding binding, RefreshLayout srl) {
		loadNextPage(binding, srl);
	}

	private void refreshPage(FragmentPanBinding binding, RefreshLayout srl) {
		loadFirstPage(binding, srl);
	}

	private void loadFirstPage(FragmentPanBinding binding, RefreshLayout srl) {
		// Reset before the body is built so the request asks for the first page.
		this.page=1;

		HashMap<String,Object> _param=new HashMap<>();
		_param.put(stringDecrypt("",57), this.string);
		_param.put(stringDecrypt("",57), this.page);
		// Page size 20 matches the step loadNextPage adds to page.
		_param.put(stringDecrypt("",57), 20);
		_param.put(stringDecrypt("",57), stringDecrypt("",57));
		_param.put(stringDecrypt("",57), stringDecrypt("",57));
		_param.put(stringDecrypt("",57), false);

		PostStringBuilder _request = new PostStringBuilder();
		_request.url = stringDecrypt("",57);
		_request.content = GsonHelper.getGson().toJson(_param);
		_request.mediaType = MediaType.parse(stringDecrypt("",57));
		// The header value is the device's default WebView user agent, so context must be set and
		// the fragment attached.
		_request.addHeader(stringDecrypt("",57), WebSettings.getDefaultUserAgent(context));
		// Inside this callback, unqualified stringDecrypt calls resolve to the callback's own
		// static method, whose XOR constants differ from the fragment's, so moving a call across
		// this boundary changes its result.
		_request.build().execute(new StringCallback(){
			// Decodes a hex string and undoes the chained XOR applied to its bytes
			public static String stringDecrypt(String encoded, int seed) {
				try {
					// Two characters make one byte; an odd trailing character is ignored, e.g. 7
					// characters give 3 bytes.
					int length = encoded.length() / 2;
					char[] chars = encoded.toCharArray();
					byte[] bytes = new byte[length];
					for (int index = 0; index < length; index++) {
						int pos = index * 2;
						int high = "".indexOf(chars[pos]) << 4;
						bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
					}
					// The seed and constant are folded into a one-byte key; the cast keeps only
					// the low 8 bits.
					byte key = (byte) (seed ^ 0x18);
					byte value = (byte) (bytes[0] ^ 0x70);
					bytes[0] = value;
					// Each byte is XORed with the previous decoded byte and the key, so the loop
					// must run in order from index 1; bytes[0] is undone on its own with a
					// separate constant.
					for (int index = 1; index < length; index++) {
						value = (byte) (value ^ bytes[index] ^ key);
						bytes[index] = value;
					}
					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}

			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				// Stops the refresh indicator as failed and leaves the current rows unchanged.
				binding.getRoot().finishRefresh(false);
			}

			@Override
			public void onResponse(String response, int id) {
				binding.getRoot().finishRefresh(true);
				try {

					// Old rows are cleared and the view notified before parsing, so they disappear
					// even if parsing below fails.
					listmap.clear();
					if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
					// A nested field is serialized back to JSON and parsed again to turn Gson's
					// generic values into a map, then a list of maps; a missing field leads to a
					// null result whose get throws NullPointerException, caught below.
					HashMap<String, Object> result1 = GsonHelper.getGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
					HashMap<String, Object> result = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result1.get(stringDecrypt("",122)
					)), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
					listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result.get(stringDecrypt("",122)
					)), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					// A new adapter is built on every refresh, and it is the one loadNextPage
					// later notifies.
					BaseAdapter pan2UpList = new PanTwoAdapter(listmap);
					pan2UpList.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (holder, item, position) -> {
						// Buttons get null listeners here and real ones in onShow, because
						// AlertDialog creates its button views only once shown; this also stops
						// the positive button from dismissing before the browser is started.
						final AlertDialog _alert=new MaterialAlertDialogBuilder(PanFourFragment.this.context)
								.setNeutralButton(stringDecrypt("",122), null)
								.setPositiveButton(stringDecrypt("",122), null).create();
						// The title is rendered as compact HTML while the message stays plain
						// text; String.valueOf turns a missing key into "null".
						_alert.setTitle(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("",122)
							)),HtmlCompat.FROM_HTML_MODE_COMPACT));
						_alert.setMessage(String.valueOf(item.get(stringDecrypt("",122)
							)));
						_alert.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface _dialog) {
								View b1 = _alert.getButton(DialogInterface.BUTTON_POSITIVE);
								View b3 = _alert.getButton(DialogInterface.BUTTON_NEUTRAL);
								b1.setOnClickListener(_view -> {
									_alert.dismiss();
									startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("",122),String.valueOf(item.get(stringDecrypt("",122)
										))));
								});
								b3.setOnClickListener(_view -> _alert.dismiss());
							}
						});
						_alert.show();
					});
					binding.rv.setAdapter(pan2UpList);

				} catch (com.google.gson.JsonParseException | NullPointerException e){
					e.printStackTrace();
				}
			}
		});
	}
	private void loadNextPage(FragmentPanBinding binding, RefreshLayout srl) {
		// Advanced before the request so the body asks for the next page; onError undoes this.
		this.page+=20;

		HashMap<String,Object> _param=new HashMap<>();
		_param.put(stringDecrypt("",57), this.string);
		_param.put(stringDecrypt("",57), this.page);
		_param.put(stringDecrypt("",57), 20);
		_param.put(stringDecrypt("",57), stringDecrypt("",57));
		_param.put(stringDecrypt("",57), stringDecrypt("",57));
		_param.put(stringDecrypt("",57), false);

		PostStringBuilder _request = new PostStringBuilder();
		_request.url = stringDecrypt("",57);
		_request.content = GsonHelper.getGson().toJson(_param);
		_request.mediaType = MediaType.parse(stringDecrypt("",57));
		_request.addHeader(stringDecrypt("",57), WebSettings.getDefaultUserAgent(context));
		_request.build().execute(new StringCallback(){
			// Decodes a hex string and undoes the chained XOR applied to its bytes
			public static String stringDecrypt(String encoded, int seed) {
				try {
					int length = encoded.length() / 2;
					char[] chars = encoded.toCharArray();
					byte[] bytes = new byte[length];
					for (int index = 0; index < length; index++) {
						int pos = index * 2;
						int high = "".indexOf(chars[pos]) << 4;
						bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
					}
					byte key = (byte) (seed ^ 0x69);
					byte value = (byte) (bytes[0] ^ 0x49);
					bytes[0] = value;
					for (int index = 1; index < length; index++) {
						value = (byte) (value ^ bytes[index] ^ key);
						bytes[index] = value;
					}
					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}

			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				binding.getRoot().finishLoadMore(false);
				// Rolls the counter back so the next load-more asks for the same page again.
				PanFourFragment.this.page -= 20;
			}

			@Override
			public void onResponse(String response, int id) {
				binding.getRoot().finishLoadMore(true);
				try {

					morelistmap.clear();
					HashMap<String, Object> result2 = GsonHelper.getGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
					HashMap<String, Object> result = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result2.get(stringDecrypt("",85)
					)), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
					morelistmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(result.get(stringDecrypt("",85)
					)), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

					listmap.addAll(morelistmap);
					// The inserted range starts at the old size, e.g. 20 rows plus 20 new gives
					// start 20 and count 20; with no adapter set, requireNonNull throws and the
					// catch absorbs it, though the rows stay appended.
					Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(),morelistmap.size());

				} catch (com.google.gson.JsonParseException | NullPointerException e){
					e.printStackTrace();
				}
			}
		});
	}

	// Decodes a hex string and undoes the chained XOR applied to its bytes
	public static String stringDecrypt(String encoded, int seed) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Fragment-level variant with its own constants, used by the calls outside the
			// callbacks that build request fields, URL and headers.
			byte key = (byte) (seed ^ 0x4c);
			byte value = (byte) (bytes[0] ^ 0x77);
			bytes[0] = value;
			for (int index = 1; index < length; index++) {
				value = (byte) (value ^ bytes[index] ^ key);
				bytes[index] = value;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Stores the query and fires the refresh listener with no delay; binding must already be set
	 * by onInitView.
	 */
	public void refresh(String string) {
		this.string = string;
		binding.srl.autoRefresh(0);
	}
}
