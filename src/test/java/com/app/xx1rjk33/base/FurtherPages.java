package com.app.xx1rjk33.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.robolectric.Robolectric;

import java.time.Duration;

/** For the list tests: shows a list page in a plain screen, loads a further page and counts the rows the list's adapter is told were inserted. */
public final class FurtherPages {
    private FurtherPages() {
    }

    public static <F extends Fragment> F shown(F page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    public static int rowsInsertedByLoadMore(RecyclerView.Adapter<?> adapter, RefreshLayout refresh) {
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return inserted[0];
    }
}
