/*
 * Hosts a full-size embedded web page, built with AgentWeb, for a URL passed in the fragment
 * arguments. The one-argument constructor saves the URL in the bundle, and onInitView reads it
 * back and loads it into a browser inside the binding root. A SniffWebViewClient that holds this
 * fragment is attached to that browser. Each instance keeps separate lists of maps for images,
 * videos and audio, which callers reach through static getters.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import androidx.appcompat.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {
        private String url;
        private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
        private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
        private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
        public AgentWeb mAgentWeb;
        private final WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        };
        /**
         * Built during field initialization, before either constructor body runs, so url is still
         * null and no view exists when the client receives this fragment.
         */
        private final WebViewClient mWebViewClient = new SniffWebViewClient(this);

        public SniffWebFragment() {
        }

        /**
         * The URL is kept in the arguments bundle because the system recreates fragments through
         * the empty constructor, which would otherwise lose it.
         */
        public SniffWebFragment(String url) {
            this.url = url;
            Bundle arguments = new Bundle();
            arguments.putString("url", url);
            setArguments(arguments);
        }

        /**
         * Left empty because the page starts loading as soon as the view is initialized.
         */
        @Override
        public void lazyLoad() {
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
            url = requireArguments().getString("url");
            // The browser fills the root. Its progress bar uses the theme's colorPrimary, with the
            // app colour as fallback. Opening other apps is disallowed and unknown URL schemes are
            // intercepted.
            mAgentWeb = AgentWeb.with(context)
                    .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(MaterialColors.getColor(context, R.attr.colorPrimary, com.app.ui.R.color.color_primary))
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(url);
            mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    /**
     * Returns the instance's own list, so changes a caller makes are seen by this fragment too.
     */
    public static ArrayList getImageList(SniffWebFragment instance) {
        return instance.imageList;
    }

    public static ArrayList getAudioList(SniffWebFragment instance) {
        return instance.audioList;
    }

    public static ArrayList getVideoList(SniffWebFragment instance) {
        return instance.videoList;
    }
}
