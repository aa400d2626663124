/*
 * Treats the list's scroll extent as one page width, snaps to the nearest page when scrolling
 * stops, and counts or jumps to pages from the same values. setUpRecycleView must run first,
 * because the other methods use the list it stores.
 */
package com.taldavia.themethod.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a sideways-paging list to whole pages when a drag or fling ends, and turns to a page.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                int width = view.computeHorizontalScrollExtent();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && width > 0) {
                    int offset = view.computeHorizontalScrollOffset();
                    // Rounds to the nearest page: width 1080 and offset 600 give page 1, a scroll
                    // of 480 forward; offset 500 gives page 0, a scroll of 500 back. Once the
                    // offset matches a page, no further scroll starts.
                    int page = (offset + width / 2) / width;
                    if (page * width != offset) {
                        view.smoothScrollBy(page * width - offset, 0);
                    }
                }
            }
        });
    }

    public int getPageCount() {
        int width = recyclerView.computeHorizontalScrollExtent();
        return width == 0 ? 0 : recyclerView.computeHorizontalScrollRange() / width;
    }

    public void scrollToPosition(int page) {
        if (page >= 0) {
            recyclerView.scrollBy(page * recyclerView.computeHorizontalScrollExtent() - recyclerView.computeHorizontalScrollOffset(), 0);
        }
    }
}
