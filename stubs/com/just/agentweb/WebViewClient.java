// Stand-in for AgentWeb (com.just.agentweb, not served here).
// android.webkit.WebViewClient that keeps web links in the WebView and handles links with other
// schemes (other apps) as set on AgentWeb: DERECT opens them, DISALLOW does not; with
// interceptUnkownUrl() a scheme no app can open is swallowed instead of showing an error page.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays; // null: not set, the WebView handles the link
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, Uri.parse(url));
    }

    private boolean handleUrl(WebView view, Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
            case "blob":
                return false;
            default:
                break;
        }
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DERECT) {
            try {
                Intent intent = scheme.equals("intent")
                        ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
                return interceptUnknownUrl;
            }
        }
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
            return true;
        }
        return interceptUnknownUrl
                && new Intent(Intent.ACTION_VIEW, uri).resolveActivity(view.getContext().getPackageManager()) == null;
    }
}
