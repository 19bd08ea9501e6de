/*
 * One object serves both as a pull-to-refresh listener and as an action callback, and an int code
 * fixed at construction picks what invoke does. The two Object fields hold captured values, and
 * their expected types depend on the path: onRefresh reads them as a fragment and its binding,
 * while invoke's default branch reads them as a dialog callback and a marker.
 */
package com.app.xx1rjk33.tool.fragment;

import com.app.xx1rjk33.databinding.FragmentAvatarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import action.Action;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import control.DialogCallback;

import marker.Marker;

public final class AvatarListener implements OnRefreshListener, Action.Callback {
    public final int id;
    public final Object version;
    public final Object contentLength;

    // Behaviour depends on id; version and contentLength hold the captured values.
    @Override
    public final void invoke(Object obj) {
        // Codes 1 and 2 use only the argument. Every other code, including 0, casts both fields,
        // so a mismatched type throws ClassCastException.
        switch (id) {
            case 1:
                ((DialogCallback)obj).reload();
                return;
            case 2:
                ((DialogCallback)obj).loadNext();
                return;
            default:
                DialogCallback.Callback callback0 = (DialogCallback.Callback)version;
                Marker marker0 = (Marker)contentLength;
                ((DialogCallback)obj).bind(callback0, marker0);
        }
    }

    public AvatarListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.version = obj;
        this.contentLength = obj2;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // These casts hold only for an instance built for refresh, and the layout passed in must
        // be a SmartRefreshLayout.
        AvatarFragment avatarFragment = (AvatarFragment) version;
        FragmentAvatarBinding binding = (FragmentAvatarBinding) contentLength;
        AvatarFragment.doRefresh(avatarFragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
