/*
 * Routes a click to one of many screen handlers, chosen by an integer route id fixed at
 * construction, so one listener class can serve many views. On each click the stored target is
 * cast to the type that route expects and passed on together with the clicked view. Routes 2, 3,
 * 4, 9, 14 and 19, and any id not listed, throw UnsupportedOperationException instead of handling
 * the click.
 */
package com.app.music.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.app.ui.AppDetailsActivity;
import com.app.xx1rjk33.adapter.BannerAdapter;
import com.app.xx1rjk33.bean.BannerData;
import com.app.media.fragment.AppListFragment;
import com.app.tool.activity.AvatarDetailsActivity;
import com.app.tool.activity.Base64Activity;
import com.app.tool.activity.ExtractAudioActivity;
import com.app.tool.activity.FontSizeActivity;
import com.app.tool.activity.IdCardActivity;
import com.app.tool.activity.PictureColorActivity;
import com.app.tool.activity.PictureNineActivity;
import com.app.tool.activity.PictureUrlActivity;
import com.app.tool.activity.PlacardActivity;
import com.app.tool.activity.SgameInfoActivity;

public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick on every click; it is final, so a dispatcher never changes
     * route.
     */
    public final int routeId;
    /**
     * The receiver for the route, whose runtime class must match that route's cast or the click
     * throws ClassCastException; for example, route 13 needs an ActivityResultLauncher and route 5
     * a BannerData item, not an activity.
     */
    public final Object target;

    public ActivityClickDispatcher(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int routeId = this.routeId;
        Object target = this.target;
        // Each case returns right after its handler, so exactly one handler runs per click and no
        // case falls through.
        switch (routeId) {
            case 0:
                MusicActivity.onControlClick((MusicActivity) target, view);
                return;
            case 1:
                AppDetailsActivity.dispatchDownloadClick((AppDetailsActivity) target, view);
                return;
            case 2:
                // The throwing cases fail only when the view is tapped, so a dispatcher built with
                // id 2 constructs without error but crashes on its first click.
                missing("BuyerWelfareActivity.onViewClick is not in the tree");
                return;
            case 3:
                missing("RandomBeautiesActivity.closeScreen is not in the tree");
                return;
            case 4:
                missing("VideoParseActivity.onPasteClick is not in the tree");
                return;
            case 5:
                BannerAdapter.openBannerTarget((BannerData) target, view);
                return;
            case 6:
                ((AppListFragment) target).lineButtonClicked(view);
                return;
            case 7:
                ((AvatarDetailsActivity) target).goBack(view);
                return;
            case 8:
                Base64Activity.dispatchBackClick((Base64Activity) target, view);
                return;
            case 9:
                missing("DrawActivity.onViewClick is not in the tree");
                return;
            case 10:
                ExtractAudioActivity.onBackClick((ExtractAudioActivity) target, view);
                return;
            case 11:
                ((FontSizeActivity) target).applyFontSize(view);
                return;
            case 12:
                ((IdCardActivity) target).clearInput(view);
                return;
            case 13:
                PictureColorActivity.onLaunchClick((ActivityResultLauncher) target, view);
                return;
            case 14:
                missing("PictureGreyActivity.onViewClick is not in the tree");
                return;
            case 15:
                PictureNineActivity.onViewClick((PictureNineActivity) target, view);
                return;
            case 16:
                PictureUrlActivity.invokeCopyClick((PictureUrlActivity) target, view);
                return;
            case 17:
                ((PlacardActivity) target).share(view);
                return;
            case 18:
                SgameInfoActivity.onNavigationClick((SgameInfoActivity) target, view);
                return;
            case 19:
                missing("MaterialDatePicker's header-toggle lambda is private to Material");
                return;
            // Catches every id outside 0 to 19, negatives included, so any such id throws here.
            default:
                missing("SearchView's click lambdas are private to Material");
                return;
        }
    }

    /** A case whose target is not in the tree (or is private to its library): it cannot run. */
    private static void missing(String what) {
        // The exception is unchecked, so onClick declares nothing and the exception leaves onClick
        // with the given message.
        throw new UnsupportedOperationException(what);
    }
}
