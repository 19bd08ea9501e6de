/*
 * Routes a View click to one of eight activity handlers, chosen by the mode fixed at construction.
 * The target is held as a plain Object and cast only when a click arrives, so a mode paired with
 * the wrong target type fails with a ClassCastException at click time, not at construction.
 */
package com.app.tool.activity;

import android.view.View;

// ===== Activity 點擊監聽器 =====
public final class ActivityMenuClickListener implements View.OnClickListener {
    /**
     * Only values 2 through 9 dispatch; 0, 1 and any value outside 0–9 throw
     * UnsupportedOperationException on every click.
     */
    public final int mode;

    // 依 mode 轉型為對應的 Activity 並呼叫其處理方法
    public final Object target;

    public ActivityMenuClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                // Some modes pass the cast activity to a static helper as its first argument,
                // while others call an instance method on it directly.
                Base64Activity.dispatchCopyClick((Base64Activity) target, view);
                break;
            case 3:
                ExtractAudioActivity.startExtract((ExtractAudioActivity) target, view);
                break;
            case 4:
                ((HistoryActivity) target).showDatePicker(view);
                break;
            case 5:
                ((IdiomActivity) target).goBack(view);
                break;
            case 6:
                ((LengthActivity) target).onBackClicked(view);
                break;
            case 7:
                ((MiniEnglishActivity) target).clearInput(view);
                break;
            case 8:
                PictureNineActivity.handleClick((PictureNineActivity) target, view);
                break;
            case 9:
                ((SearchPictureActivity) target).closeActivity(view);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
