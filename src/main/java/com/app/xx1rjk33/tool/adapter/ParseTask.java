package com.app.xx1rjk33.tool.adapter;

import android.graphics.Bitmap;

import com.app.xx1rjk33.databinding.ItemSniffVideoBinding;


/*
 * Runnable shared by two call sites: kind 0 sets a video thumbnail,
 * any other kind acquires a handle for a pending request on the parser's looper.
 */
public final class ParseTask implements Runnable {
		public final int kind; public final Object target; public final Object payload;
		public ParseTask(int kind, Object target, Object payload) {
			this.kind = kind; this.target = target; this.payload = payload;
		}
		@Override public final void run() {
			switch (kind) {
				case 0: ParseAdapter.setThumbnail((ItemSniffVideoBinding) target, (Bitmap) payload); return;
				default: {
					throw new UnsupportedOperationException();
				}
			}
		}
	}
