package com.taldavia.themethod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldavia.themethod.adapter.MyFragmentPagerAdapter;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.module.checkin.CheckinListFragment;
import com.taldavia.themethod.module.home.HomeFragment;
import com.taldavia.themethod.module.logs.LogsFragment;
import com.taldavia.themethod.module.messages.MessagesFragment;
import com.taldavia.themethod.module.progress.ProgressFragment;
import com.taldavia.themethod.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of a started member: five bottom tabs over a pager that only the tabs turn. Every page is
 * kept alive, so other screens can find a tab's views (method_tabs, tab_layout) by id; the
 * Progress page loads its graphs again each time it is shown, so they include what was logged since.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(LogsFragment.newInstance());
        fragments.add(CheckinListFragment.newInstance());
        fragments.add(ProgressFragment.newInstance());
        fragments.add(MessagesFragment.newInstance());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, this);
        NoScrollViewPager viewPager = findViewById(R.id.main_view_pager);
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The graphs load when a week is picked: showing Progress picks the shown week again.
                Spinner weeks = findViewById(R.id.spinner_weeks);
                if (position == 3 && weeks != null && weeks.getAdapter() != null) {
                    weeks.getOnItemSelectedListener().onItemSelected(weeks, weeks.getSelectedView(),
                            weeks.getSelectedItemPosition(), weeks.getSelectedItemId());
                }
            }
        });

        TabLayout tabLayout = findViewById(R.id.method_tabs);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getView(i));
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
