/*
 * Supplies a five-page tabbed pager, where each page is the fragment at the same index in the
 * given list and each tab header shows a matching title and icon. The page count comes from the
 * title array, not from the fragment list, so the fragment list, titles and icons must line up
 * index by index. getView builds one tab header per position for a tab strip to use.
 */
package com.taldavia.themethod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    /**
     * Parallel to tabIcons: index i in both arrays belongs to tab i, so adding a tab means adding
     * to both arrays and to the fragment list.
     */
    private int[] tabTitles = {R.string.home, R.string.logs, R.string.check_in, R.string.progress,R.string.messages};
    private int[] tabIcons = {R.drawable.ic_home, R.drawable.ic_logs, R.drawable.ic_check_in, R.drawable.ic_progress,R.drawable.ic_messages};
    private Context context;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }


    public View getView(int position) {
        LayoutInflater mInflater = LayoutInflater.from(this.context);

        View mView = mInflater.inflate(R.layout.item_tab, null);

        TextView tv = mView.findViewById(R.id.tab_text);
        ImageView iv = mView.findViewById(R.id.tab_icon);
        tv.setText(tabTitles[position]);
        iv.setImageResource(tabIcons[position]);
        return mView;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The fragment list must hold at least this many entries, because getItem indexes it with
        // every position below this count.
        return tabTitles.length;
    }

}
