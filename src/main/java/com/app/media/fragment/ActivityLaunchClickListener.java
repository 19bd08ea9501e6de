/*
 * Routes one View click to one of eleven handlers on fragments, activities or a dialog, chosen by
 * the integer code fixed at construction. The constructor stores the code and an untyped target.
 * onClick casts the target to the class that code expects and forwards the view. The caller must
 * pair each code with a matching object, or the cast throws ClassCastException.
 */
package com.app.media.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.tool.activity.AbbreviationActivity;
import com.app.tool.activity.AppSearchActivity;
import com.app.tool.activity.AvatarMakeActivity;
import com.app.tool.activity.FloatTimeActivity;
import com.app.tool.activity.MorseActivity;
import com.app.tool.activity.PictureWaterActivity;
import com.app.tool.activity.SpecialTextActivity;
import com.app.tool.activity.TranslationActivity;
import com.app.tool.activity.WordBoardActivity;

public final class ActivityLaunchClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 9 map to named cases; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int type;
    /**
     * Held as Object so one class can serve every case; its runtime type must fit the case, for
     * example code 4 needs an AlertDialog, not an activity.
     */
    public final Object target;

    public ActivityLaunchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type selects which screen handles the click
        switch (type) {
            case 0:
                ((FourFragment) target).onItemOneClick(view);
                break;
            case 1:
                ((OneFragment) target).onSearch(view);
                break;
            case 2:
                AbbreviationActivity.navigateBack((AbbreviationActivity) target, view);
                break;
            case 3:
                AppSearchActivity.backClick((AppSearchActivity) target, view);
                break;
            case 4:
                AvatarMakeActivity.onOptionClick((AlertDialog) target, view);
                break;
            case 5:
                FloatTimeActivity.startFloatService((FloatTimeActivity) target, view);
                break;
            case 6:
                ((MorseActivity) target).copyResult(view);
                break;
            case 7:
                ((PictureWaterActivity) target).generate(view);
                break;
            case 8:
                ((SpecialTextActivity) target).onClearClick(view);
                break;
            case 9:
                ((TranslationActivity) target).onTranslateClick(view);
                break;
            // Any code below 0 or above 9 lands here, so the target must then be a
            // WordBoardActivity; unlike the other branches, the clicked view is not passed on.
            default:
                ((WordBoardActivity) target).onBackPressed();
                break;
        }
    }
}
