package com.app.xx1rjk33.tool.view;

/** Page events of {@link ViewPagerLayoutManager}. */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext tells whether the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The list came to rest on a page; isBottom tells whether it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
