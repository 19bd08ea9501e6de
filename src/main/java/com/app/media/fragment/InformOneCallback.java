/*
 * Serves three callback roles through one type code and one untyped target: item clicks on two
 * list fragments, an error consumer for BitmapSlicer, and a window-insets listener for
 * AppSearchActivity. Each role casts the target to the class it expects, so the code and target
 * must be chosen together when the instance is built.
 */
package com.app.media.fragment;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.tool.activity.AppSearchActivity;
import com.app.xx1rjk33.tool.utils.BitmapSlicer;
import com.google.android.material.internal.ViewUtils;

import java.util.HashMap;

import androidx.core.util.Consumer;

public final class InformOneCallback implements BaseAdapter.OnItemClickListener,
        ViewUtils.OnApplyWindowInsetsListener, Consumer {
    /**
     * 0 routes item clicks to InformFragment and any other value to OneFragment; for insets only 2
     * returns a result, and accept ignores the code.
     */
    public final int type;
    public final Object target;

    public InformOneCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View itemView, Object item, int position) {
        // type selects which screen handles the click
        switch (type) {
            case 0:
                ((InformFragment) target).onItemClick(itemView, (HashMap) item, position);
                break;
            default:
                ((OneFragment) target).onItemClick(itemView, (HashMap) item, position);
                break;
        }
    }

    @Override
    public final void accept(Object throwable) {
        // The consumed value must be a Throwable; the handler receives both the slicer and the
        // error.
        BitmapSlicer.onError((BitmapSlicer) target, (Throwable) throwable);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
            ViewUtils.RelativePadding padding) {
        // type selects which activity applies the insets
        switch (type) {
            case 2:
                return AppSearchActivity.applyInsets((AppSearchActivity) target, view, insets, padding);
            // Every code other than 2 throws UnsupportedOperationException here instead of
            // returning insets, so instances built with 0 or 1 must not be registered as insets
            // listeners.
            default:
                throw new UnsupportedOperationException("WordBoardActivity applies its insets in a lambda of its own");
        }
    }
}
