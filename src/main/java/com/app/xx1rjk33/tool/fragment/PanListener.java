/*
 * One object serves as both a refresh listener and an action callback, and an int code picks the
 * branch in invoke. Two captured Object values supply the arguments. On refresh, the fragment and
 * its binding go to the fragment's static refresh routine. On a callback, the dialog callback it
 * receives is configured and then run or shown.
 */
package com.app.xx1rjk33.tool.fragment;

import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import meta.Tag;

import action.Action;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import control.DialogCallback;

public final class PanListener implements OnRefreshListener, Action.Callback {
    public final int kind;
    public final Object target;
    public final Object extra;

    // Behaviour depends on kind; target and extra hold the captured values.
    @Override
    public final void invoke(Object obj) {
        // Code 1 sets the callback and then executes it. Every other code reads extra as a Tag, so
        // a non-Tag value there fails the cast.
        switch (kind) {
            case 1: {
                DialogCallback.Callback callback = (DialogCallback.Callback) target;
                DialogCallback dialogCallback = (DialogCallback) obj;
                {
                    dialogCallback.setCallback(callback);
                    dialogCallback.execute();
                    return;
                }
            }
            default:{
                DialogCallback.Callback callback = (DialogCallback.Callback) target;
                Tag tag = (Tag) extra;
                {
                    DialogCallback dialogCallback = (DialogCallback) obj;
                    dialogCallback.setTagged(callback, tag);
                    // Reading tag.index throws NullPointerException when extra is null, so show is
                    // never reached in that case.
                    int n = tag.index;
                    dialogCallback.show();
                    return;
                }
            }
        }
    }

    public PanListener(int kind,Object obj, Object obj2) {
       this.kind=kind;
       target=obj;
       extra=obj2;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // These casts assume the instance was built with the fragment and its binding rather than
        // with callback values.
        PanThreeFragment  self = (PanThreeFragment) target;
        FragmentPanBinding binding = (FragmentPanBinding) extra;
        PanThreeFragment.doRefresh(self, binding, (SmartRefreshLayout) refreshLayout);
    }
}
