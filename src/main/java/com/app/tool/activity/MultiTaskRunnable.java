/*
 * Carries two untyped values and casts them by kind when run. Kinds 0 to 2 call activity methods
 * with a string. Kind 3 delivers text to a pending job's callback, and kind 4 runs an item binder
 * against a holder's target and payload. Any other kind clears a request's busy flag and hands it
 * a URI. Each kind expects a specific pair of types.
 */
package com.app.tool.activity;

import android.net.Uri;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 0:
                ((BilibiliCoverActivity) firstValue).showSaveToast((String) secondValue);
                return;
            case 1:
                ExtractAudioActivity.showSnackbar((ExtractAudioActivity) firstValue, (String) secondValue);
                return;
            case 2:
                ((ShortVideoTestActivity) firstValue).requestFirst((String) secondValue);
                return;
            case 3:
                {
                    TextLoader.Job.Pending pending = (TextLoader.Job.Pending) firstValue;
                    String text = (String) secondValue;
                    int id = Registry.Entry.id;
                    // The text goes straight to the callback held by the pending job.
                    pending.callback.deliver(text);
                    return;
                }
            case 4:
                {
                    Binders.ItemBinder.Holder holder = (Binders.ItemBinder.Holder) firstValue;
                    ((Binders.ItemBinder) secondValue).bind(holder.target, holder.payload);
                    return;
                }
            default:
                {
                    UriHandlers.Session.Request request = (UriHandlers.Session.Request) firstValue;
                    Uri uri = (Uri) secondValue;
                    // The flag is cleared before handleUri runs, so the request already reads as
                    // not busy while it handles the URI.
                    request.busy = false;
                    request.handleUri(uri);
                    return;
                }
        }
    }
}
