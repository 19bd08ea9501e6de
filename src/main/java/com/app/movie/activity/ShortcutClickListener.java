/*
 * Routes a click to the movie details activity, the short video activity's paste handler or a
 * dialog click helper, according to kind, casting the single target to match.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.ShortVideoActivity;
import com.app.utility.tool.ItemOnClick;

final public class ShortcutClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;

    public ShortcutClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieDetailsActivity.onViewClick((MovieDetailsActivity) target, v);
                break;
            case 1:
                ShortVideoActivity.onPasteClick((ShortVideoActivity) target, v);
                break;
            // Any kind other than 0 or 1 lands here and needs target to be an AlertDialog.
            default:
                ItemOnClick.onDialogClick((AlertDialog) target, v);
                break;
        }
    }
}
