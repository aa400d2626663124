/*
 * Hosts the weekly progress screen: it inflates its layout, binds the tab bar, pager and toolbar,
 * and once the activity exists it installs the toolbar and fills a two-page pager. Setup depends
 * on the main activity that ActivityCollector returns; if there is none, neither the toolbar nor
 * the pager is configured.
 */
package com.taldavia.themethod.module.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.WeeklyProgressPagerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class ProgressFragment extends BaseFragment {

    /**
     * Matches the position at which initViews adds the image library page, the second of the two
     * pages.
     */
    public static final int IMAGE_LIBRARY_TAG_INDEX = 1;

    /**
     * With two pages, a limit of one keeps the neighbouring page alive, so both pages stay created
     * while the user switches tabs.
     */
    private static final int OFFSCREENPAGELIMIT = 1;

    private MainActivity mainActivity;

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_progress, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns before any setup when no main activity is registered, which leaves the toolbar
        // and pager unconfigured.
        this.mainActivity = ActivityCollector.getMainActivity();
        if (this.mainActivity == null) return;
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        // The fragment's own toolbar becomes the activity's action bar. Its built-in title is
        // blanked so that only the custom title view shows text.
        mainActivity.setSupportActionBar(this.toolbar);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        tvToolbarTitle.setText(R.string.weekly_progress);
    }

    private void initViews() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(GraphsFragment.newInstance());
        fragmentList.add(ImageLibraryFragment.newInstance());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        WeeklyProgressPagerAdapter pagerAdapter = new WeeklyProgressPagerAdapter(getChildFragmentManager(), fragmentList, mainActivity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(OFFSCREENPAGELIMIT);
        // Tabs take their titles from the adapter, so they follow the order of fragmentList.
        tabLayout.setupWithViewPager(viewPager);
    }
}
