/*
 * Forwards a menu click to a static handler on one of twelve screens or callbacks, chosen by kind.
 * Each handler takes the target and the clicked view, and the target is cast just before the call.
 */
package com.app.tool.activity;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 10 map one-to-one in the order listed; any other value, negative ones
        // included, goes to TranslationActivity, so a target of another type fails with
        // ClassCastException on click.
        switch (kind) {
            case 0: AvatarTwoActivity$1.onMenuClick((AvatarTwoActivity$1) target, view); break;
            case 1: ExpressActivity$4$1.onMenuClick((ExpressActivity$4$1) target, view); break;
            case 2: WallpaperVerticalCallback.onMenuClick((WallpaperVerticalCallback) target, view); break;
            case 3: WallpaperTwoActivity$2.onMenuClick((WallpaperTwoActivity$2) target, view); break;
            case 4: FolderCleanActivity.onMenuClick((FolderCleanActivity) target, view); break;
            case 5: IconMakerActivity.onMenuClick((IconMakerActivity) target, view); break;
            case 6: JsonFormatActivity.onMenuClick((JsonFormatActivity) target, view); break;
            case 7: LrcSearchActivity.onMenuClick((LrcSearchActivity) target, view); break;
            case 8: PhoneAttributionActivity.onMenuClick((PhoneAttributionActivity) target, view); break;
            case 9: PictureClarityActivity.onMenuClick((PictureClarityActivity) target, view); break;
            case 10:Rc4Activity.onMenuClick((Rc4Activity) target, view); break;
            default: TranslationActivity.onMenuClick((TranslationActivity) target, view); break;
        }
    }
}
