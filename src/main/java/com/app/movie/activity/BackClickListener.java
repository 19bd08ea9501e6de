/*
 * Routes a click to one of four screens' static handlers, chosen by kind, with target as the
 * screen instance.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.tool.activity.AppSearchActivity;
import com.app.tool.activity.FolderCleanActivity;
import com.app.tool.activity.PhoneAttributionActivity;
import com.app.tool.activity.SgameImageActivity;

/** Click dispatcher: kind selects the screen method, target is that screen. */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Kinds 4, 8, 12 and 14 are handled, and any other kind ignores the click. target must be
        // an instance of the class its kind names, or the cast throws ClassCastException, as kind
        // 8 with an AppSearchActivity would.
        switch (kind) {
            case 4:
                AppSearchActivity.searchClick((AppSearchActivity) target, view);
                break;
            case 8:
                FolderCleanActivity.onBackClick((FolderCleanActivity) target, view);
                break;
            case 12:
                PhoneAttributionActivity.onQueryClick((PhoneAttributionActivity) target, view);
                break;
            case 14:
                SgameImageActivity.onNavigationClick((SgameImageActivity) target, view);
                break;
            default:
                break;
        }
    }
}
