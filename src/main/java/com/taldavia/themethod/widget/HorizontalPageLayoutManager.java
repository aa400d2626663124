/*
 * Lays out and attaches every item at once on side-by-side pages, each as wide as the list, and
 * scrolls by shifting all of them. onLayoutChildren places each item from its index and the
 * offsetX it shares with scrollHorizontallyBy. The compute methods report page count times width
 * as the range and one width as the extent, which a paging helper reads to snap and turn pages.
 */
package com.taldavia.themethod.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages as wide as the list, each page rows x columns, filled row by row, and
 * scrolls sideways from page to page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the left edge of page 0, kept between 0 and the range less one width.
     */
    private int offsetX = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageCount() {
        // Ceiling division: 7 items at 2 rows x 3 columns give (7 + 5) / 6 = 2 pages, and no items
        // give 0.
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Clamps the kept offset again, since the item count or width may have changed; with no
        // items the range is 0 and the offset becomes 0.
        offsetX = Math.max(0, Math.min(offsetX, computeHorizontalScrollRange(state) - getWidth()));
        int itemWidth = getWidth() / columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / (rows * columns);
            int row = i % (rows * columns) / columns;
            int column = i % columns;
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Setting the width before measuring makes the child measure exactly one column wide.
            child.getLayoutParams().width = itemWidth;
            measureChildWithMargins(child, 0, 0);
            // With 2 rows, 3 columns and a 1080-pixel list, item 7 lands on page 1, row 0, column
            // 1, so left = 1080 + 360 - offsetX.
            int left = page * getWidth() + column * itemWidth - offsetX;
            int top = row * getDecoratedMeasuredHeight(child);
            layoutDecorated(child, left, top, left + itemWidth, top + getDecoratedMeasuredHeight(child));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Limits dx so offsetX stays between 0 and range less width; the returned amount tells
        // RecyclerView how much of the scroll was used.
        int scrolled = Math.max(-offsetX, Math.min(dx, computeHorizontalScrollRange(state) - getWidth() - offsetX));
        offsetX += scrolled;
        offsetChildrenHorizontal(-scrolled);
        return scrolled;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * getWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }
}
