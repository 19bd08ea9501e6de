/*
 * Carries six arguments for one of two click handlers and forwards them, plus the clicked view, in
 * a fixed order. Field names do not match roles: for kind 0 every argument after the target is a
 * TextView, while for other kinds they are a binding, two strings, a dialog and a Context.
 */
package com.app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogSaveFileBinding;
import com.app.tool.activity.AvatarMakeActivity;

public final class SaveFileClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public final Object third;
    /**
     * Typed as KeyEvent.Callback so it can hold either a TextView or an AlertDialog, since both
     * implement that interface.
     */
    public final KeyEvent.Callback fourth;
    public final Object context;
    public final Object first;
    public final Object second;

    /**
     * The handlers receive first, second, third, fourth and context in exactly this order, so
     * swapping constructor arguments silently reorders them.
     */
    public SaveFileClickListener(Object target, Object first, Object second, Object third, KeyEvent.Callback fourth, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                VideoParseActivity.CustomDrawerPopupView1.on16x9Click((VideoParseActivity.CustomDrawerPopupView1) this.target, (TextView) this.first, (TextView) this.second, (TextView) this.third, (TextView) this.fourth, (TextView) this.context, view);
                break;
            }
            default: {
                AvatarMakeActivity.onSaveFileClick((AvatarMakeActivity) this.target, (DialogSaveFileBinding) this.first, (String) this.second, (String) this.third, (AlertDialog) this.fourth, (Context) this.context, view);
                break;
            }
        }
    }
}
