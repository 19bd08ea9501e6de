package com.app.media.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class StickerFragment$1$2 extends RecyclerView.OnScrollListener {
      final StickerFragment$1 callback;
      final StaggeredGridLayoutManager mStaggeredGridLayoutManager;

      public StickerFragment$1$2(StickerFragment$1 callback, StaggeredGridLayoutManager mStaggeredGridLayoutManager) {
          this.callback = callback;
          this.mStaggeredGridLayoutManager = mStaggeredGridLayoutManager;
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          mStaggeredGridLayoutManager.invalidateSpanAssignments();
      }

  }
