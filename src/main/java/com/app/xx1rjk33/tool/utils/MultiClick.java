/*
 * Calls onClick when onMultiClick runs the required number of times and no gap between consecutive
 * calls exceeds the interval; the count then resets. With the defaults of two calls and 260 ms,
 * calls at 0 and 200 ms fire, while calls at 0 and 300 ms only restart the count.
 */
package com.app.xx1rjk33.tool.utils;

public abstract class MultiClick {
    private int mClickNum;
    private int mNeedClickNum;
    private long mLastClickTime;
    private int mIntervalMs;

    public MultiClick() {
        reSet(2, 260);
    }

    public MultiClick(int clickNum, int intervalMs) {
        reSet(clickNum, intervalMs);
    }

    public MultiClick(int clickNum) {
        reSet(clickNum, 260);
    }

    private void reSet() {
        mClickNum = 0;
        mLastClickTime = 0;
    }

    private void reSet(int clickNum, int intervalMs) {
        mNeedClickNum = clickNum;
        mIntervalMs = intervalMs;
        reSet();
    }

    public abstract void onClick();

    public boolean onMultiClick() {
        if (mLastClickTime != 0 && System.currentTimeMillis() - mLastClickTime > mIntervalMs) {
            reSet();
        }
        mLastClickTime = System.currentTimeMillis();
        mClickNum++;
        if (mClickNum == mNeedClickNum) {
            onClick();
            reSet();
            return true;
        }
        return false;
    }
}
