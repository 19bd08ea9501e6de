/*
 * Sends a click on the stored BaseActivity to a handler chosen by id. Id 0 runs the refresh
 * handler of a BuyerWelfareActivity, and id 1 runs the static copy handler of a QqBindingActivity.
 */
package com.app.ui;

import android.view.View;

import com.app.ui.base.BaseActivity;

/** @noinspection ALL*/
public final class BuyerQqClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity target;

    /**
     * The target comes first and the id second, which is the reverse of the (id, target)
     * constructors used by listeners such as HomeNavClickListener.
     */
    public BuyerQqClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ((BuyerWelfareActivity) target).onRefreshClick(v);
                break;
            case 1:
                QqBindingActivity.onCopyClick((QqBindingActivity) target, v);
                break;
            default:
                throw new UnsupportedOperationException("VideoParseActivity.onParseClick is inline in VideoParseActivity.initActivity");
        }
    }
}
