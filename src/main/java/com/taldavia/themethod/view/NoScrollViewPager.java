/*
 * Adds a lock to ViewPager that stops swipe paging. With setNoScroll(true), both onTouchEvent and
 * onInterceptTouchEvent return false, so drags never turn pages and touches pass to the children.
 * Page changes made in code are unaffected, and the lock starts off.
 */
package com.taldavia.themethod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean mNoScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (mNoScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (mNoScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll)
    {
        this.mNoScroll = noScroll;
    }
}
