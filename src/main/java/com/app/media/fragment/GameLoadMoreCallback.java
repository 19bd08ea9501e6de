/*
 * Handles the response to a load-more request. On error, it ends the load-more as failed and rolls
 * the fragment's page number back. On success, it clears morelistmap, extracts the item text with
 * nested Utils.JieQu passes, builds one three-field map per item, and appends the batch to
 * listmap. It then posts a GameDispatchRunnable to the UI thread, and runNotifyMoreItems is the
 * static entry point for notifying the adapter.
 */
package com.app.media.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

class GameLoadMoreCallback extends StringCallback {

   final GameFragment fragment;
   final FragmentMovieBinding binding;

   public GameLoadMoreCallback(GameFragment fragment, FragmentMovieBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   private void notifyMoreItems(FragmentMovieBinding binding) {
      RecyclerView.Adapter adapter = binding.rv.getAdapter();
      // Throws if no adapter has been installed yet, that is, if no refresh has shown a list.
      Objects.requireNonNull(adapter);
      // The start index is the old list size and the count is the new page size: with 30 rows
      // before and 15 new ones, listmap has 45, so the range starts at 30 with 15 items. This is
      // only correct while morelistmap still matches the last addAll.
      adapter.notifyItemRangeInserted(GameFragment.listmapOf(this.fragment).size() - GameFragment.morelistmapOf(this.fragment).size(), GameFragment.morelistmapOf(this.fragment).size());
   }

   // 解码混淆后的字符串，失败时返回空串
   public static String stringDecrypt(String encoded, int key) {
      try {
         int length = encoded.length() / 2;
         char[] chars = encoded.toCharArray();
         byte[] bytes = new byte[length];
         for (int index = 0; index < length; index++) {
            int pos = index * 2;
            int high = "".indexOf(chars[pos]) << 4;
            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
         }
         // With key 0, mask is 0x0f; the chaining is the same as in GameFragment, with different
         // constants.
         byte mask = (byte) (key ^ 0xf);
         byte current = (byte) (bytes[0] ^ 0x50);
         bytes[0] = current;
         for (int index = 1; index < length; index++) {
            current = (byte) (current ^ bytes[index] ^ mask);
            bytes[index] = current;
         }
         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   // 供界面线程任务调用
   public static void runNotifyMoreItems(GameLoadMoreCallback callback, FragmentMovieBinding binding) {
      callback.notifyMoreItems(binding);
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      this.binding.getRoot().finishLoadMore(false);
      // Keeps the next load-more on the page that just failed.
      GameFragment.pageBack(this.fragment);
   }

   @Override
   public void onResponse(String response, int id) {
      // Reported as success before parsing, so the layout shows success even if the parsing below
      // throws.
      this.binding.getRoot().finishLoadMore(true);

      try {
         // Emptied first so it holds only this page, which notifyMoreItems relies on.
         GameFragment.morelistmapOf(this.fragment).clear();
         // The response goes through JieQu twice, each time with its own pair of strings, and the
         // result is split into one piece per item.
         String content = Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, response, stringDecrypt("", 0), stringDecrypt("", 0)), stringDecrypt("", 0), stringDecrypt("", 0));

         for(String item : content.split(stringDecrypt("", 0))) {
            HashMap map = new HashMap();
            map.put(stringDecrypt("", 0), Utils.JieQu(this.fragment.context, item, stringDecrypt("", 0), stringDecrypt("", 0)));
            // This field takes a nested JieQu result followed by a replace.
            map.put(stringDecrypt("", 0), Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, item, stringDecrypt("", 0), stringDecrypt("", 0)), stringDecrypt("", 0), stringDecrypt("", 0)).replace(stringDecrypt("", 0), stringDecrypt("", 0)));
            map.put(stringDecrypt("", 0), Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, item, stringDecrypt("", 0), stringDecrypt("", 0)), stringDecrypt("", 0), stringDecrypt("", 0)));
            GameFragment.morelistmapOf(this.fragment).add(map);
         }

         // Appended only after the whole loop succeeds; if an item throws, listmap is left
         // untouched while morelistmap keeps a partial page.
         GameFragment.listmapOf(this.fragment).addAll(GameFragment.morelistmapOf(this.fragment));
         Activity activity = this.fragment.context;
         Runnable runnable = new GameDispatchRunnable(0, this, this.binding);
         // Adapter notification is posted with runOnUiThread so that it runs on the UI thread.
         activity.runOnUiThread(runnable);

      } catch (Exception e) {
         e.printStackTrace();
         // A duration of 0 is Snackbar.LENGTH_LONG. On a parse failure, pageIndex is not rolled
         // back, so the next load-more requests the following page.
         Snackbar snackbar = Snackbar.make(this.binding.getRoot(), stringDecrypt("", 0), 0);
         snackbar.setAction(stringDecrypt("", 0), (view) -> {
         });
         snackbar.show();
      }

   }

}
