/*
 * Forwards a click to a player activity, one of two fragments or a dialog-dismiss helper,
 * according to kind; the single target object is cast to whatever that branch needs.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.media.fragment.FourFragment;
import com.app.media.fragment.TwoFragment;
import com.app.utility.tool.Utils;

final public class FragmentClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PlayerActivity.onButtonClick((PlayerActivity) target, v);
                break;
            case 1:
                ((FourFragment) target).onItemThreeClick(v);
                break;
            case 2:
                ((TwoFragment) target).onSearchClick(v);
                break;
            // Kinds 3 and up all reach here, so target must be the AlertDialog passed to the
            // helper.
            default:
                Utils.dismissDialog((AlertDialog) target, v);
                break;
        }
    }
}
