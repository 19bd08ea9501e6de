package com.app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.zhy.http.okhttp.callback.Callback;

public final class MediaClickListener implements View.OnClickListener {
    public final int kind;

    public final Callback owner;
    public final Object target;

    public MediaClickListener(int kind, Callback owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 pairs a MusicKgPlayCallback owner with a MediaPlayer. Any other kind pairs
        // ShortVideoActivity$5$1 with a String, and a mismatch fails the cast.
        switch (kind) {
            case 0: {
                ((MusicKgPlayCallback) this.owner).onPlayClick((MediaPlayer) this.target, view);
                break;
            }
            default: {
                ((ShortVideoParseResultCallback) this.owner).copyLink((String) this.target, view);
                break;
            }
        }
    }
}
