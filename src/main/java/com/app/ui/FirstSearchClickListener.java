package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class FirstSearchClickListener implements View.OnClickListener {
    /**
     * 0 was the FirstActivity$2 tab, whose class is lost (nothing creates it). Any other value handles the back click and needs a
     * SearchAppActivity target.
     */
    public final int id;
    public final Object target;

    public FirstSearchClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                throw new UnsupportedOperationException("FirstActivity$2.onTabThreeClick is not in the tree");
            default:
                SearchAppActivity.handleBackClick((SearchAppActivity) target, view);
                break;
        }
    }
}
