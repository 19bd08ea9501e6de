// Stand-in for XPopup (com.lxj.xpopup, not served here).
// Popup whose layout (getImplLayoutId()) slides in as a full-height side drawer from the
// popupInfo.popupPosition side over a dimmed activity; a tap outside the drawer dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {
    private static final long DURATION_MS = 250;
    private View drawer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    private boolean fromRight() {
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    void initPopupContent() {
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        setOnClickListener(v -> dismiss());
        drawer = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = (fromRight() ? Gravity.END : Gravity.START) | Gravity.TOP;
        drawer.setClickable(true); // taps on the drawer must not reach the backdrop
        addView(drawer, params);
    }

    @Override
    void doShowAnimation() {
        int width = getResources().getDisplayMetrics().widthPixels;
        drawer.setTranslationX(fromRight() ? width : -width);
        drawer.animate().translationX(0).setDuration(DURATION_MS).start();
        setAlpha(0f);
        animate().alpha(1f).setDuration(DURATION_MS).start();
    }

    @Override
    void doDismissAnimation(Runnable end) {
        int width = drawer.getWidth();
        drawer.animate().translationX(fromRight() ? width : -width).setDuration(DURATION_MS).start();
        animate().alpha(0f).setDuration(DURATION_MS).withEndAction(end).start();
    }
}
