/*
 * Forwards a navigation click to a static handler on one of eight screens or inner callbacks,
 * chosen by the kind passed at construction.
 */
package com.app.tool.activity;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public NavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 through 6 each name one handler; every other value falls to WechatCoverActivity,
        // and the target is cast at click time, so a mismatched target throws ClassCastException
        // then.
        switch (kind) {
            case 0: AtlasParseActivity$4.onNavClick((AtlasParseActivity$4) target, view); break;
            case 1: WallpaperTwoActivity$1.onNavClick((WallpaperTwoActivity$1) target, view); break;
            case 2: DictionaryActivity.onNavClick((DictionaryActivity) target, view); break;
            case 3: ExpressActivity.onNavClick((ExpressActivity) target, view); break;
            case 4: MiniEnglishActivity.onNavClick((MiniEnglishActivity) target, view); break;
            case 5: RandomActivity.onNavClick((RandomActivity) target, view); break;
            case 6: TimeActivity.onNavClick((TimeActivity) target, view); break;
            default: WechatCoverActivity.onNavClick((WechatCoverActivity) target, view); break;
        }
    }
}
