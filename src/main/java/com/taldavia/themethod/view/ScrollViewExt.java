/*
 * Reports every scroll offset change of a NestedScrollView to at most one listener.
 * onScrollChanged first lets the superclass handle the change, then forwards the new and old
 * offsets. Setting a listener replaces the previous one, and passing null stops reporting.
 */
package com.taldavia.themethod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollViewExt extends NestedScrollView {

    /**
     * Interface definition for a callback to be invoked when the scroll
     * view have been scrolled.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewExt scrollView,
                             int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is kept; a later set replaces the earlier one.
     */
    private ScrollViewListener scrollViewListener = null;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
