/*
 * Maps a click to one of twelve handlers across the player activity, two fragments and several
 * tool activities, keyed by the kind set at construction. Each branch casts the shared target to
 * its own class, so whoever builds the listener must pair each kind with a target of the matching
 * type, or the click throws ClassCastException.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.media.fragment.FourFragment;
import com.app.media.fragment.TwoFragment;
import com.app.tool.activity.DiskSearchActivity;
import com.app.tool.activity.FloatTimeActivity;
import com.app.tool.activity.JsonFormatActivity;
import com.app.tool.activity.PhoneAttributionActivity;
import com.app.tool.activity.PictureWaterActivity;
import com.app.tool.activity.Rc4Activity;
import com.app.tool.activity.ShortVideoTestActivity;
import com.app.tool.activity.SpecialTextActivity;
import com.app.tool.activity.TranslationActivity;

final public class MenuClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    /**
     * Holds a different class per kind; typed as Object so one listener class can serve every
     * branch.
     */
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PlayerActivity.onViewClick((PlayerActivity) target, v);
                break;
            case 1:
                ((FourFragment) target).onItemTwoClick(v);
                break;
            case 2:
                ((TwoFragment) target).onDownloadClick(v);
                break;
            case 3:
                ((DiskSearchActivity) target).onSearchClick(v);
                break;
            // Some branches call a static method that takes the target, others an instance method
            // on it; both forms receive the clicked view.
            case 4:
                FloatTimeActivity.stopFloatService((FloatTimeActivity) target, v);
                break;
            case 5:
                ((JsonFormatActivity) target).goBack(v);
                break;
            case 6:
                PhoneAttributionActivity.onBackClick((PhoneAttributionActivity) target, v);
                break;
            case 7:
                ((PictureWaterActivity) target).pickColor(v);
                break;
            case 8:
                ((Rc4Activity) target).goBack(v);
                break;
            case 9:
                ((ShortVideoTestActivity) target).goBack(v);
                break;
            case 10:
                ((SpecialTextActivity) target).onConvertClick(v);
                break;
            // Kind 11 and any value outside 0 to 10 fall through to the TranslationActivity
            // handler.
            default:
                ((TranslationActivity) target).onViewClick(v);
                break;
        }
    }
}
