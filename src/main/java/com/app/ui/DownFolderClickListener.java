/*
 * Chooses by id which action a click performs on the stored BaseActivity, downcasting it to the
 * type that the branch needs. Id 0 needs a DownActivity, id 1 a LanzouFolderActivity, and every
 * other id a SearchActivity.
 */
package com.app.ui;

import android.view.View;

import com.app.ui.base.BaseActivity;

/** @noinspection ALL*/
public final class DownFolderClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity target;

    public DownFolderClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ((DownActivity) target).hideSwitchLayout(v);
                break;
            // This branch ignores the clicked view and instead passes the activity's own
            // binding.content to openTextDialog.
            case 1:
                ((LanzouFolderActivity) target).openTextDialog(((LanzouFolderActivity) target).binding.content);
                break;
            default:
                SearchActivity.invokeHideSwitchPanel((SearchActivity) target, v);
                break;
        }
    }
}
