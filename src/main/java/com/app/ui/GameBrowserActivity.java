/*
 * Shows one web page full screen. initActivity hides the system bars, builds an AgentWeb inside
 * binding.web with a progress indicator coloured from the theme's primary colour, and loads the
 * address passed in as an Intent string extra. It then tunes the WebView's zoom and layout
 * settings. Back presses walk the WebView history before closing, and onDestroy destroys the
 * WebView before the activity itself. GameSearchActivity starts this screen with that address
 * extra.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityGameBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.google.android.material.color.MaterialColors;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

	private AgentWeb mAgentWeb;

	@Override
	@SuppressLint("ResourceAsColor")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar sizer = ImmersionBar.with(this);
		sizer.transparentBar();
		sizer.fullScreen(true);
		sizer.init();
		WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(
				getWindow(),
				getWindow().getDecorView());
		// Hiding the system bars through the insets controller is done in addition to
		// ImmersionBar's full-screen mode.
		insetsController.hide(WindowInsetsCompat.Type.systemBars());
		// go() starts loading at once, so the WebView settings below are applied after the first
		// load has begun.
		mAgentWeb = AgentWeb.with((Activity) context)//传入Activity
				.setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
				.useDefaultIndicator(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, R.color.color_primary))// 设置 加载进度条颜色
				.setWebChromeClient(mWebChromeClient)// 设置客户端
				.setWebViewClient(mWebViewClient)// 设置WebViewClient
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
				.interceptUnkownUrl()// 拦截找不到相关页面的Scheme
				.setWebView(new AgentWebView(context))
				.createAgentWeb().ready()
				.go(getIntent().getStringExtra(stringDecrypt("", 112)));
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		// Built-in zoom is enabled for pinch gestures while the on-screen zoom buttons stay
		// hidden.
		mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
		mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
		mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//排版适应屏幕
		// 缩放操作
		mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
		mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
		mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
	}

	// Decodes a hex-encoded string obfuscated with a chained XOR
	public static String stringDecrypt(String str, int gen) {
		// Same steps as GameActivity.stringDecrypt but with its own two constants, so text
		// prepared for one class's copy does not decode with another's.
		try {
			int len = str.length() / 2;
			byte[] buf = new byte[len];
			char[] chars = str.toCharArray();
			String o = "";
			for (int i = 0; i < len; i++) {
				buf[i] = (byte) ((o.indexOf(chars[i * 2]) << 4) | o.indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (gen ^ 0x16);
			buf[0] = (byte) (buf[0] ^ 0x1c);
			for (int i = 1; i < buf.length; i++) {
				buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ key);
			}
			return new String(buf, o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Empty subclass, so page loading keeps AgentWeb's default client behaviour.
	 */
	private WebViewClient mWebViewClient = new WebViewClient() {
	};

	private final WebChromeClient mWebChromeClient = new WebChromeClient() {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};

	@Override
	@SuppressLint("MissingSuperCall")
	public void onBackPressed() {
		// Back steps through the page history first and finishes the activity only when no earlier
		// page is left.
		if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
			mAgentWeb.getWebCreator().getWebView().goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before super.onDestroy so its resources are released while the
		// activity still exists.
		mAgentWeb.getWebCreator().getWebView().destroy();
		super.onDestroy();
	}
}
