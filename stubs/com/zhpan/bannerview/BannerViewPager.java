// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here).
// A FrameLayout holding an androidx ViewPager2 that shows the pages of a BaseBannerAdapter, loops,
// and moves to the next page every few seconds; auto-play stops while the user drags, while the
// view is detached and while the given lifecycle is stopped.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
    private BaseBannerAdapter<T> adapter;
    private boolean lifecycleStarted = true;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to FrameLayout and reads none of its own XML attributes, so the
     * 3000 ms interval, looping and auto-play are fixed; the library's BannerViewPager reads such
     * settings, the auto-play interval among them, from its own XML attributes.
     */
    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                lifecycleStarted = true;
                startLoop();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                lifecycleStarted = false;
                stopLoop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
            }
        });
        lifecycleStarted = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        return this;
    }

    /** Shows the pages for the list and starts auto-play. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter() must be called before create()");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        if (size > 1) {
            // Start in the middle, on the first item, so the user can also swipe backwards.
            viewPager.setCurrentItem(size * (BaseBannerAdapter.LOOP_COUNT / 2), false);
        }
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(advance);
        if (lifecycleStarted && isAttachedToWindow() && adapter != null && adapter.getListSize() > 1) {
            handler.postDelayed(advance, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
