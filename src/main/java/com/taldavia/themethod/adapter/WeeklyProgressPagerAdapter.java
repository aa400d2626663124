package com.taldavia.themethod.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldavia.themethod.base.BaseFragment;

import java.util.List;

/**
 * Pager for the two Progress pages: the graphs and the image library. pageTitles and the
 * fragments list are parallel, so their order fixes the page order.
 */
public class WeeklyProgressPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    private String[] pageTitles = {"Graphs", "Image library"};
    public WeeklyProgressPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
