/*
 * Keeps the staggered grid compact: each scroll state change asks its layout manager to reassign
 * items to columns.
 */
package com.app.media.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class StickerScrollListener extends RecyclerView.OnScrollListener {
      final StickerPageCallback callback;
      final StaggeredGridLayoutManager mStaggeredGridLayoutManager;

      public StickerScrollListener(StickerPageCallback callback, StaggeredGridLayoutManager mStaggeredGridLayoutManager) {
          this.callback = callback;
          this.mStaggeredGridLayoutManager = mStaggeredGridLayoutManager;
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // Needed because GAP_HANDLING_NONE does not reposition items to close gaps by itself.
          mStaggeredGridLayoutManager.invalidateSpanAssignments();
      }

  }
