/*
 * Loads one avatar set from a URL taken from the launching Intent, turns the response text into a
 * list of single-entry maps and shows them in a RecyclerView. initActivity styles the bars, shows
 * a loading dialog and starts an OkHttp GET; the anonymous StringCallback closes that dialog,
 * parses the body in onResponse and binds AvatarDetailsAdapter. Tapping an item opens a
 * three-button dialog whose handlers open the entry's value in BrowserActivity, queue an Aria
 * download of it, or copy it to the clipboard.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.AvatarDetailsAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityAvatarDetailsBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class AvatarDetailsActivity extends BaseActivity<ActivityAvatarDetailsBinding> {
  /**
   * map is replaced by a fresh HashMap per parsed item, list holds the pieces of the latest
   * response, and listmap collects every item map for the adapter; items are only appended, never
   * cleared.
   */
  private HashMap<String, Object> map = new HashMap<>();
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  private ArrayList<String> list = new ArrayList<>();

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentBar();
    immersionBar.titleBar(binding.toolbar);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    // This call and the URL below run outside the callback, so they use the static stringDecrypt
    // (mask 62, first-byte key 0).
    binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",44)));
    binding.ctl.setSubtitle("");
    binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
    
    Utils.setBottomViewPadding(binding.rv, 10);
    // Keeps up to 999 off-screen rows cached instead of recycled, so scrolled-away rows are not
    // rebound.
    binding.rv.setItemViewCacheSize(999);
    // Dismissed through Utils.loadDialog in both onResponse and onError.
    Utils.LoadingDialog(context);
    GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
    requestBuilder.url = getIntent().getStringExtra(stringDecrypt("",44));
    // Calls inside this callback resolve to its own stringDecrypt (mask 41, first-byte key 106),
    // which shadows the activity's static one.
    requestBuilder.build().execute(new StringCallback() {
      private void startDownload(AlertDialog alertDialog, HashMap map, View view) {
        alertDialog.dismiss();
        // Downloads the entry's value, stores the same value as the task's extend field, and skips
        // the permission and file-path-occupied checks.
        HttpBuilderTarget httpBuilderTarget = Aria.download(context).load(String.valueOf(map.get(stringDecrypt("",3)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("",3))));
        // The save path is the external storage directory, constant segments, the app name and the
        // current time formatted with a SimpleDateFormat pattern.
        DownloadTaskHelper.appendPathAndCreate(
        new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("",3)).append(getString(R.string.app_name)).append(stringDecrypt("",3)).append(new SimpleDateFormat(stringDecrypt("",3)).format(new Date())),stringDecrypt("",3),httpBuilderTarget);
      
        // Duration 0 is Snackbar.LENGTH_LONG; the action opens DownActivity.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("",3), 0);
        snackbar.setAction(stringDecrypt("",3), v -> openDownloads(v));
        snackbar.show();
      }

      private void openInBrowser(AlertDialog alertDialog, HashMap map, View view) {
        alertDialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("",3), String.valueOf(map.get(stringDecrypt("",3)))));
      }

      private void openDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
      }

      private void copyLink(AlertDialog alertDialog, HashMap map, View view) {
        alertDialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("",3))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("",3), String.valueOf(map.get(stringDecrypt("",3)))));
        Toast.makeText(context, stringDecrypt("",3), Toast.LENGTH_SHORT).show();
      }

      private void showActionDialog(View view, HashMap map, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("",3),null).setNegativeButton(stringDecrypt("",3),null).setPositiveButton(stringDecrypt("",3),null).create();
        dialog.setTitle(stringDecrypt("",3));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("",3))));
        // Buttons are wired on show because AlertDialog.getButton returns null until then; -1, -2
        // and -3 are BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL. Replacing a button's
        // click listener skips the dialog's own dismiss, so each handler dismisses first.
        dialog.setOnShowListener(dialog2 -> {
          Button positiveButton = dialog.getButton(-1);
          Button negativeButton = dialog.getButton(-2);
          Button neutralButton = dialog.getButton(-3);

          positiveButton.setOnClickListener(v -> openInBrowser(dialog, map, v));
          negativeButton.setOnClickListener(v -> startDownload(dialog, map, v));
          neutralButton.setOnClickListener(v -> copyLink(dialog, map, v));
        });
        dialog.show();
      }

      // Decodes a hex string whose bytes are XOR-chained with the given key.
      public String stringDecrypt(String encryptedData, int secretKey) {
        try {
          String s = encryptedData;
          // With secretKey 3, t is 3 ^ 41 = 42.
          int t =secretKey ^ 41;
          int n = s.length() / 2;
          byte[] decryptedBytes = new byte[n];
          char[] b = s.toCharArray();
          String hexString = "";
          for (int i = 0; i < n; i++) {
            int high = hexString.indexOf(b[i * 2]);
            int low = hexString.indexOf(b[i * 2 + 1]);
            decryptedBytes[i] = (byte) (high<<4|low);
          }
          decryptedBytes[0] = (byte) (decryptedBytes[0] ^ 106);
          for (int i = 1; i < n; i++) {
            decryptedBytes[i] = (byte) (decryptedBytes[i - 1] ^ decryptedBytes[i] ^ t);
          }
          String charset = "";
          String decryptedText = new String(decryptedBytes, charset);
          return decryptedText;
        } catch (Exception e) {
          e.printStackTrace();
        }
        String charset = "";
        return charset;
      }

      @SuppressLint("SimpleDateFormat")
      @Override
      public void onResponse(String s, int id) {
      // Closed before parsing so the loading dialog goes away even if parsing throws.
      Utils.loadDialog.dismiss();
      Utils.CopyDialog(context,"",s);
      try
      {
        // JieQu's result on the whole body is split into pieces; each piece goes through JieQu
        // again and that result, prefixed with a constant, is stored under one key in a new map.
        list = new ArrayList<>(Arrays.asList(Utils.JieQu(context, s, stringDecrypt("",3), stringDecrypt("",3)).split(stringDecrypt("",3))));
        for (int g = 0; g < list.size(); g++) {
          map = new HashMap<>();
          map.put(stringDecrypt("",3), stringDecrypt("",3).concat(Utils.JieQu(context, list.get(g), stringDecrypt("",3), stringDecrypt("",3))));
        
        listmap.add(map);
        }

       BaseAdapter<HashMap<String, Object>> avatarDetailAdapter = new AvatarDetailsAdapter(listmap);
       avatarDetailAdapter.setOnItemClickListener((view, itemMap, position) -> showActionDialog(view, itemMap, position));
        // Starting the transition before the title, subtitle and adapter change lets
        // AutoTransition animate the resulting layout changes.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.ctl.setSubtitle(Utils.JieQu(context, s, stringDecrypt("",3), stringDecrypt("",3)));
        binding.ctl.setTitle(Utils.JieQu(context, s, stringDecrypt("",3), stringDecrypt("",3)));
        binding.rv.setAdapter(avatarDetailAdapter);

      } catch (Exception e)
      {
      // A failure is only logged: no adapter is set, and maps added before the failure stay in
      // listmap.
      e.printStackTrace();
      }
      }

      @Override
      public void onError(Call call, Exception e, int id) {
      // On a network error only the loading dialog closes; no list or message is shown.
      Utils.loadDialog.dismiss();
      }
    });
  }
  

  public void goBack(View view) {
    onBackPressed();
  }

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String stringDecrypt(String encryptedData, int secretKey) {
    try {
      String s = encryptedData;
      // With secretKey 44, t is 44 ^ 62 = 18; the first byte's mask is 0, so it is kept as read.
      int t =secretKey ^ 62;
      int n = s.length() / 2;
      byte[] decryptedBytes = new byte[n];
      char[] b = s.toCharArray();
      String hexString = "";
      for (int i = 0; i < n; i++) {
        int high = hexString.indexOf(b[i * 2]);
        int low = hexString.indexOf(b[i * 2 + 1]);
        decryptedBytes[i] = (byte) (high<<4|low);
      }
      decryptedBytes[0] = (byte) (decryptedBytes[0] ^ 0);
      for (int i = 1; i < n; i++) {
        decryptedBytes[i] = (byte) (decryptedBytes[i - 1] ^ decryptedBytes[i] ^ t);
      }
      String charset = "";
      String decryptedText = new String(decryptedBytes, charset);
      return decryptedText;
    } catch (Exception e) {
      e.printStackTrace();
    }
    String charset = "";
    return charset;
  }

  /** Item click and option dialog of one avatar (used by DialogOptionListener, ItemPermissionCallback). */
  public interface ItemDialogListener {
    /**
     * Same parameters as showActionDialog.
     */
    void onItemClick(View view, HashMap map, int position);

    /**
     * Same parameters as openInBrowser, startDownload and copyLink.
     */
    void onOptionClick(AlertDialog dialog, HashMap map, View view);
  }
}
