/*
 * Click listener that hands its stored callback, dialog and sniff result, together with the
 * clicked view, to the static VideoSniffCallback.copyLinkToClipboard.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sniffer.SniffResult;

/** Copy button of the sniffed-video dialog: {@link VideoSniffCallback#copyLinkToClipboard}. */
public final class RootClickListener implements View.OnClickListener {
    public final VideoSniffCallback callback;
    public final AlertDialog dialog;
    public final SniffResult video;
    public final int kind;

    public RootClickListener(VideoSniffCallback callback, AlertDialog dialog, SniffResult video, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.video = video;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // All stored references are passed on unchanged, so the dialog and video must be the ones
        // the clicked button belongs to.
        VideoSniffCallback.copyLinkToClipboard(callback, dialog, video, view);
    }
}
