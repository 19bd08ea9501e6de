/*
 * Sets up a screen that, when no VPN is detected, shows a loading dialog and sends an HTTP GET
 * carrying the device's default user agent, handing the response to SgameHeroListCallback.
 * getImage wires the refresh layout so that each refresh calls refreshImage. refreshImage fetches
 * the given URL through SgameSkinListCallback. Static accessors let those callback and listener
 * classes reach the private lists, the skin name array and the private methods.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.app.movie.activity.BackClickListener;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySgameImageBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zhy.http.okhttp.builder.GetBuilder;

public class SgameImageActivity extends BaseActivity<ActivitySgameImageBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
private String[] skin_name;

@Override
public void initActivity(Bundle savedInstanceState) {
ImmersionBar immersionBar = ImmersionBar.with(this);
immersionBar.transparentBar();
immersionBar.titleBar(binding.toolbar);
// 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
immersionBar.init();
setSupportActionBar(binding.toolbar);
binding.ctl.setTitle(stringDecrypt("", 80));
binding.ctl.setSubtitle(stringDecrypt("", 80));
binding.toolbar.setNavigationOnClickListener(new BackClickListener(14, this));
Utils.setBottomViewPadding(binding.rv, 10);
Utils.setBottomViewPadding(binding.rv1, 10);
// Nothing is requested and no loading dialog is shown while a VPN is connected.
if (!Utils.isVPNConnected(this)) {
Utils.LoadingDialog(context);
GetBuilder backgroundOkhttpUtils = new GetBuilder();
backgroundOkhttpUtils.url = stringDecrypt("", 80);
backgroundOkhttpUtils.addHeader(stringDecrypt("", 80), WebSettings.getDefaultUserAgent(context));
backgroundOkhttpUtils.build().execute(new SgameHeroListCallback(this));
}

}

private void getImage(String str) {
binding.srl.setOnRefreshListener(refreshLayout -> refreshImage(str, refreshLayout));
// The listener must be set first, because autoRefresh with no delay starts a refresh at once, and
// that refresh runs refreshImage for str.
binding.srl.autoRefresh(0);

}

private void refreshImage(final String res, final RefreshLayout refreshLayout) {
if (!Utils.isVPNConnected(this)) {
GetBuilder backgroundOkhttpUtils = new GetBuilder();
backgroundOkhttpUtils.url = res;
backgroundOkhttpUtils.addHeader(stringDecrypt("", 80), WebSettings.getDefaultUserAgent(context));
// The requested URL is passed to the callback along with the activity.
backgroundOkhttpUtils.build().execute(new SgameSkinListCallback(this, res));
}

}

private void navigateBack(View view) {
onBackPressed();
}

// Decodes a hex-encoded, XOR-chained string.
public static String stringDecrypt(String hexCipher, int secret) {
try {
// Two hex digits make one byte, so an odd trailing digit is dropped.
int len = hexCipher.length() / 2;
char[] hexBytes = hexCipher.toCharArray();
byte[] data = new byte[len];
for (int i = 0; i < len; i++) {
data[i] = (byte) (("".indexOf(hexBytes[i * 2]) << 4)
| ("".indexOf(hexBytes[(i * 2) + 1])));
}
// With secret 80, the key is 0x50 ^ 0x35 = 0x65.
byte key = (byte) (secret ^ 0x35);
// Only the first byte is unmasked with the fixed 0x3a. Each later byte is XORed with the previous
// decoded byte and the key, so bytes must be decoded in order. Empty input fails at data[0] and
// falls to the catch.
byte prev = (byte) (data[0] ^ 0x3a);
data[0] = prev;
for (int i = 1; i < len; i++) {
prev = (byte) (data[i] ^ prev ^ key);
data[i] = prev;
}
return new String(data, "");
} catch (Exception e) {
e.printStackTrace();
// Any failure yields an empty string instead of throwing.
return "";
}
}

// Accessors used by the callback and listener classes.
public static ArrayList getListmap1(SgameImageActivity activity) {
// Returns the activity's own list rather than a copy, so changes made by callers are seen by the
// activity.
return activity.listmap1;
}

public static void onRefreshImage(SgameImageActivity activity, String res, SmartRefreshLayout layout) {
// Lets an outside listener start a fetch for res, passing the layout on as a RefreshLayout.
activity.refreshImage(res, layout);
}

public static void loadImage(SgameImageActivity activity, String str) {
activity.getImage(str);
}

public static void setSkinName(SgameImageActivity activity, String[] skin_name) {
activity.skin_name = skin_name;
}

public static String[] getSkinName(SgameImageActivity activity) {
return activity.skin_name;
}

public static void onNavigationClick(SgameImageActivity activity, View view) {
activity.navigateBack(view);
}

/** Copy button of a skin's dialog (used by DialogButtonListener). */
public interface CopyDialogListener {
void onCopyClick(AlertDialog dialog, HashMap map, View view);
}
}
