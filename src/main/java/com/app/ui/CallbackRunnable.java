/*
 * Deferred work: when run, it calls one of two static handlers chosen by kind, passing the stored
 * callback and payload.
 */
package com.app.ui;

import java.io.Serializable;
import java.util.HashMap;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final com.zhy.http.okhttp.callback.StringCallback task;
    public final Serializable payload;

    public CallbackRunnable(com.zhy.http.okhttp.callback.StringCallback task, Serializable payload, int kind) {
        this.kind = kind;
        this.task = task;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 needs a BuyerWelfareActivity$2 task with a HashMap payload, and any other kind
        // needs a ShortVideoActivity$4 task with a String, or the cast throws.
        switch (kind) {
            case 0: {
                BuyerWelfareActivity$2.handleResult((BuyerWelfareActivity$2) this.task, (HashMap) this.payload);
                break;
            }
            default: {
                ShortVideoActivity$4.startDetailRequest((ShortVideoActivity$4) this.task, (String) this.payload);
                break;
            }
        }
    }
}
