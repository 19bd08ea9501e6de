/*
 * Web view client that drives resource sniffing for a SniffWebFragment. Each resource the page
 * loads is handed to a GameDispatchRunnable on a thread pool, and checkResource issues a GET whose
 * SniffResourceCallback answer files the address under images, video or audio. Each new page start
 * bumps a counter and empties all three lists, their tab fragments and the tab labels. The counter
 * lets answers that belong to the old page be thrown away.
 */
package com.app.media.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.app.ui.SearchActivity;
import com.just.agentweb.WebViewClient;

import java.util.Objects;
import java.util.concurrent.Executors;

import com.zhy.http.okhttp.builder.GetBuilder;

class SniffWebViewClient extends WebViewClient {
    final SniffWebFragment fragment;
    // pages started so far: a resource check answered after the next page started is dropped
    volatile int pageStarts;

    private void checkResource(String url) {
      GetBuilder requestBuilder = new GetBuilder();
      requestBuilder.url = url;
      // The callback is built at this point, so it captures pageStarts when the check is sent, not
      // when the answer arrives.
      requestBuilder.build().execute(new SniffResourceCallback(this, url));
  }

  public SniffWebViewClient(SniffWebFragment fragment) {
      this.fragment = fragment;
  }

  // Decodes a hex-encoded, XOR-chained string constant.
  public static String stringDecrypt(String s, int key) {
      try {
          int len = s.length() / 2;
          char[] ary = s.toCharArray();
          byte[] byte2 = new byte[len];
          for (int i = 0; i < len; i++) {
              byte2[i] = (byte) ((("".indexOf(ary[i * 2])<<4) | "".indexOf(ary[i * 2 + 1]))); }
          byte d = (byte) (key^0x11);
          byte2[0] = (byte) (byte2[0]^0xa);
          for (int i=1;i<len;i++) {
              byte2[i] = (byte) (byte2[i]^d^byte2[i-1]); }
          return new String(byte2, "".toString());
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }

  /**
   * Static entry that lets other classes in the package start a check on a given client.
   */
  public static void checkResource(SniffWebViewClient client, String url) {
      client.checkResource(url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // The count goes up before the lists are cleared, so any check already in flight holds an
      // older number and is dropped when it answers.
      pageStarts++;
      SniffWebFragment.getImageList(fragment).clear();
      ((SearchActivity) fragment.requireActivity()).sniffImageFragment.removeDataAll();
      Objects.requireNonNull(((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1)).setText(stringDecrypt("", 83));
      SniffWebFragment.getVideoList(fragment).clear();
      ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.removeDataAll();
      Objects.requireNonNull(((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2)).setText(stringDecrypt("", 83));
      SniffWebFragment.getAudioList(fragment).clear();
      ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.removeDataAll();
      Objects.requireNonNull(((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3)).setText(stringDecrypt("", 83));
  }

  @Override
  public void onPageFinished(WebView view, String url) {
  }

  @Override
  public void onLoadResource(WebView view, String url) {
      // The resource is handed to a pool thread, so onLoadResource returns without waiting for
      // that work.
      Executors.newCachedThreadPool().execute(new GameDispatchRunnable(1, this, url));
  }
}
