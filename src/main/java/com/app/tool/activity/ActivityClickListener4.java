/*
 * Routes a view click to a back handler on one of several screens, chosen by the kind fixed at
 * construction.
 */
package com.app.tool.activity;

import android.view.View;

public final class ActivityClickListener4 implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public ActivityClickListener4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: throw new UnsupportedOperationException();
            case 1: throw new UnsupportedOperationException();
            case 2:((AvatarTwoActivity) target).goBack(view); break; 
            case 3:((BilibiliCoverActivity) target).onBackClick(view); break;
            case 4:((IptvActivity) target).handleBackClick(view); break;
            case 5:((MorseActivity) target).goBack(view); break;
            // Any kind not matched above, negative values included, lands here; the target is cast
            // only at click time, so a target of the wrong type throws ClassCastException when the
            // view is tapped.
            default:((WechatCoverActivity) target).handleBackClick(view); break;
        }
    }
}
