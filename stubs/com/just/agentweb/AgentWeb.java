// Stand-in for AgentWeb (com.just.agentweb, not served here).
// Puts a WebView (with JavaScript and DOM storage on) into a parent view, shows a thin progress bar
// in the given colour while pages load, and loads the url given to go(). back() goes back a page.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

public class AgentWeb {
    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Goes back one page in the WebView if it can; returns whether it did. */
    public boolean back() {
        // Only the page history is checked here; the library's back() first closes a full-screen
        // video if one is showing, and only then goes back a page.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;
        private WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.viewClient = client;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new AgentWebView(activity);
            WebSettings settings = view.getSettings();
            // The stub turns on only JavaScript and DOM storage, while the library applies a
            // fuller set of default WebView settings, such as zoom and cache mode.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);

            ProgressBar indicator = null;
            if (indicatorColor != null) {
                indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                indicator.setVisibility(View.GONE);
            }

            WebChromeClient chrome = chromeClient != null ? chromeClient : new WebChromeClient();
            chrome.indicator = indicator;
            view.setWebChromeClient(chrome);
            WebViewClient client = viewClient != null ? viewClient : new WebViewClient();
            client.openOtherPageWays = openOtherPageWays;
            client.interceptUnknownUrl = interceptUnknownUrl;
            view.setWebViewClient(client);

            if (parent != null) {
                addToParent(view, indicator);
            }
            return new PreAgentWeb(new AgentWeb(view));
        }

        /**
         * Adds the WebView to the parent with the given layout params, and the progress bar as a thin
         * strip above it (vertical LinearLayout) or over it (other layouts). Scroll views and
         * horizontal LinearLayouts get no progress bar.
         */
        private void addToParent(WebView view, ProgressBar indicator) {
            // The WebView is added straight to the parent here; the library first wraps it, with
            // its progress bar, in a frame layout of its own and adds that wrapper instead.
            if (layoutParams != null) {
                parent.addView(view, layoutParams);
            } else {
                parent.addView(view);
            }
            if (indicator == null) {
                return;
            }
            int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            Integer orientation = parent instanceof LinearLayout ? (Integer) ((LinearLayout) parent).getOrientation()
                    : parent instanceof LinearLayoutCompat ? (Integer) ((LinearLayoutCompat) parent).getOrientation()
                    : null;
            if (orientation != null) {
                if (orientation == LinearLayout.VERTICAL) {
                    parent.addView(indicator, parent.indexOfChild(view), params);
                }
            } else if (!(parent instanceof ScrollView) && !(parent instanceof NestedScrollView)) {
                parent.addView(indicator, params);
            }
        }
    }
}
