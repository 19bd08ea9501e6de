/*
 * One object implements four callback interfaces around a single untyped target, and each callback
 * casts that target to the type it serves. Which method may be called therefore depends on the
 * constructor argument. HTML results need a GameSearchActivity, tab setup a SearchActivity, accept
 * a KWebView, and invoke a PlaybackState.
 */
package com.app.ui;

import com.app.xx1rjk33.widget.KWebView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import functions.DialogCallback;
import player.PlaybackState;
import player.PlayerEvents;
import util.Listeners;

/** @noinspection ALL*/
public final class WebCallbackHub implements KWebView.HtmlCallback, TabLayoutMediator.TabConfigurationStrategy, DialogCallback, Listeners.Event {
    public final Object target;

    public WebCallbackHub(Object target) {
        this.target = target;
    }

    @Override
    public boolean onHtmlGet(String html) {
        return GameSearchActivity.parseHtml((GameSearchActivity) target, html);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchActivity.setTabTitle((SearchActivity) target, tab, position);
    }

    @Override
    public void accept(Object value) {
        // The value must be a Long. Any other type throws ClassCastException before onLongResult
        // runs.
        com.app.xx1rjk33.widget.KWebView.onLongResult((com.app.xx1rjk33.widget.KWebView) target, (Long) value);
    }

    @Override
    public void invoke(Object value) {
        PlaybackState source = (PlaybackState) target;
        PlayerEvents.Listener listener = (PlayerEvents.Listener) value;
        // The value is a PlayerEvents.Listener, and it is told about the tracks currently held in
        // the state's trackSelection.
        listener.onTracksChanged(source.trackSelection.tracks);
    }
}
