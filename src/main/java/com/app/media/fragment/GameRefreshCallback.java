/*
 * Handles the response to a first-page refresh. It ends the refresh, then parses the response on
 * the fragment's single-thread executor into rows, one three-field map per item. It posts a
 * GameRunnable to the UI thread on both success and failure; runShowList is the static entry point
 * that swaps rows into the fragment's listmap and installs a new GameAdapter in a three-column
 * staggered grid. Tapping an item opens GameBrowserActivity with an extra built from that row.
 */
package com.app.media.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.GameBrowserActivity;
import com.app.xx1rjk33.adapter.GameAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

class GameRefreshCallback extends StringCallback {

   final GameFragment fragment;
   final FragmentMovieBinding binding;
   /**
    * The executor that sent the request; parsing is queued on it to stay off the UI thread.
    */
   final ExecutorService singleThreadExecutor;
   // 后台线程读出的行，只在界面线程换入显示的列表
   final ArrayList rows = new ArrayList();


   public GameRefreshCallback(GameFragment fragment, FragmentMovieBinding binding, ExecutorService singleThreadExecutor) {
      this.fragment = fragment;
      this.binding = binding;
      this.singleThreadExecutor = singleThreadExecutor;
   }

   private void openGame(View view, HashMap map, int position) {
      Intent intent = new Intent();
      // The extra value is a prefix joined with one field of the row at position in listmap; the
      // map passed to the click listener is not used.
      intent.putExtra(stringDecrypt("", 63), stringDecrypt("", 63) + ((HashMap) GameFragment.listmapOf(this.fragment).get(position)).get(stringDecrypt("", 63)));
      intent.setClass(this.fragment.context, GameBrowserActivity.class);
      this.fragment.startActivity(intent);
   }

   private void showList(FragmentMovieBinding binding) {
      // Cleared and refilled rather than replaced, because GameFragment and GameLoadMoreCallback
      // hold the same list. Each refresh creates a new callback with its own empty rows, so rows
      // never build up across refreshes.
      GameFragment.listmapOf(this.fragment).clear();
      GameFragment.listmapOf(this.fragment).addAll(this.rows);
      BaseAdapter adapter = new GameAdapter(GameFragment.listmapOf(this.fragment));
      adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, map, position) -> openGame(view, map, position));
      // Animates the change from the old layout to the new adapter.
      TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
      // 3 spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
      binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
      // A new adapter on every refresh discards any load-more notifications made on the old one.
      binding.rv.setAdapter(adapter);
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
         // Key 63 (0x3f) gives a mask of 0x3f ^ 0x70 = 0x4f.
         byte mask = (byte) (key ^ 0x70);
         byte current = (byte) (bytes[0] ^ 0x14);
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
   public static void runShowList(GameRefreshCallback callback, FragmentMovieBinding binding) {
      callback.showList(binding);
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      // The shown list is left as it was.
      this.binding.srl.finishRefresh(false);
   }

   @Override
   public void onResponse(String response, int id) {
      // Reported as success before parsing, which happens later on the executor.
      this.binding.srl.finishRefresh(true);
      this.singleThreadExecutor.execute((Runnable)() -> {
            try {
               String content = Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, response, stringDecrypt("", 63), stringDecrypt("", 63)), stringDecrypt("", 63), stringDecrypt("", 63));
               String[] items = content.split(stringDecrypt("", 63));

               for(String item : items) {
                  HashMap map = new HashMap();
                  map.put(stringDecrypt("", 63), Utils.JieQu(this.fragment.context, item, stringDecrypt("", 63), stringDecrypt("", 63)));
                  map.put(stringDecrypt("", 63), Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, item, stringDecrypt("", 63), stringDecrypt("", 63)), stringDecrypt("", 63), stringDecrypt("", 63)).replace(stringDecrypt("", 63), stringDecrypt("", 63)));
                  map.put(stringDecrypt("", 63), Utils.JieQu(this.fragment.context, Utils.JieQu(this.fragment.context, item, stringDecrypt("", 63), stringDecrypt("", 63)), stringDecrypt("", 63), stringDecrypt("", 63)));
                  this.rows.add(map);
               }

               Activity activity = this.fragment.context;
               Runnable runnable = new GameRunnable(0, this, this.binding);
               activity.runOnUiThread(runnable);
            } catch (Exception e) {
               e.printStackTrace();
               // The same runnable is posted as on success, so the UI step runs anyway with
               // whatever rows were added before the exception.
               this.fragment.context.runOnUiThread(new GameRunnable(0, this, this.binding));
            }

         });
   }

}
