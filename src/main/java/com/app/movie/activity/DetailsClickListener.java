/*
 * Forwards a view click, together with a stored activity and a target object, to one of two static
 * handlers chosen by kind; both the activity and the target are cast to the types that branch
 * expects.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.ui.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

final public class DetailsClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final BaseActivity activity;
    public final Object target;

    public DetailsClickListener(BaseActivity activity, Object target, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieDetailsActivity.onItemViewClick((MovieDetailsActivity) activity, (HashMap) target, v);
                break;
            // Every kind except 0 takes this branch, which needs a MusicActivity and a
            // BottomSheetDialog target.
            default:
                MusicActivity.onSheetClick((MusicActivity) activity, (BottomSheetDialog) target, v);
                break;
        }
    }
}
