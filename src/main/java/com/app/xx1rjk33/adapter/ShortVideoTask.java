/*
 * Runnable with two behaviours chosen by kind: 0 loads a thumbnail through ShortVideoAdapter, and
 * any other value updates a selection-state object reached through the target's SessionRef. The
 * three fields are final and are cast only when run executes, so their runtime types must match
 * the branch that kind selects.
 */
package com.app.xx1rjk33.adapter;

import com.app.xx1rjk33.databinding.ItemShortVideoBinding;
import com.google.android.exoplayer2.source.rtsp.ufe99u644ufea9u62c_2;
import com.google.android.exoplayer2.source.rtsp.ufeafufeb5u62aufedd_2;
import com.google.android.exoplayer2.source.rtsp.ufeddu628u640u642_2;
import com.google.android.exoplayer2.source.rtsp.ufeddu62cufeedu642_2;

import java.io.Serializable;
import java.util.HashMap;

import session.SessionRef;

public final class ShortVideoTask implements Runnable {
    public final Object target;

    public final Serializable payload;

    public final Object binding;

    public ShortVideoTask(Object target, Serializable payload, Object binding, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.binding = binding;
    }

    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShortVideoAdapter.loadThumbnail((ShortVideoAdapter) this.target, (HashMap<String, Object>) this.payload, (ItemShortVideoBinding) this.binding);
                return;
            default:
                // Every nonzero kind lands here, which treats target, payload and binding as
                // holder, key string and track source.
                ufeafufeb5u62aufedd_2 rtspHolder = (ufeafufeb5u62aufedd_2) this.target;
                String key = (String) this.payload;
                ufeddu628u640u642_2 rtspTrack = (ufeddu628u640u642_2) this.binding;
                ufe99u644ufea9u62c_2.u628ufe99u630u646_2 selectionState = (ufe99u644ufea9u62c_2.u628ufe99u630u646_2) ((SessionRef) rtspHolder.بﺙذن).value;
                // The key is stored before the map update and the final call, so ﻭﻍﺫﻉ() already
                // sees the new value.
                selectionState.بﺙذن = key;
                ufeddu62cufeedu642_2.ufeddu628u640u642_2 track = rtspTrack.فمضﺝ();
                ufe99u644ufea9u62c_2 selection = selectionState.this$0;
                // A null track skips the put and leaves ـشﺥع unchanged, but ﻭﻍﺫﻉ() below still
                // runs.
                if (track != null) {
                    selection.ﻝفﻱه.ﻍغجﺡ.ﺯكعض.put(rtspTrack.ﺵﺱﻭع(), track);
                    selection.ـشﺥع = true;
                }
                selection.ﻭﻍﺫﻉ();
        }
    }
}
