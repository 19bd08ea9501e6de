package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class FirstSearchClickListener implements View.OnClickListener {
    /**
     * 0 handles the FirstActivity$2 tab. Any other value handles the back click and needs a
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
                FirstActivity$2.onTabThreeClick((FirstActivity$2) target, view);
                break;
            default:
                SearchAppActivity.handleBackClick((SearchAppActivity) target, view);
                break;
        }
    }
}
