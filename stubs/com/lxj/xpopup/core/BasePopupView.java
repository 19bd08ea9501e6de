// Stand-in for XPopup (com.lxj.xpopup, not served here).
// A popup shown as a full-window overlay on top of the hosting activity's content. show() adds it
// to the activity window (building the content and calling onCreate() the first time), dismiss()
// or the back key removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        WindowInsets insets = decor.getRootWindowInsets();
        if (!popupInfo.hasStatusBarShadow && insets != null) {
            params.topMargin = insets.getSystemWindowInsetTop();
        }
        decor.addView(this, params);
        setFocusableInTouchMode(true);
        requestFocus();
        doShowAnimation();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        doDismissAnimation(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
                removeAllViews();
                created = false;
            }
        });
    }

    /** Layout of the popup content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the content is inflated, before the popup is first shown. */
    protected void onCreate() {
    }

    abstract void initPopupContent();

    abstract void doShowAnimation();

    abstract void doDismissAnimation(Runnable end);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
