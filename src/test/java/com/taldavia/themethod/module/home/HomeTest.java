/*
 * Drives the signed-in main screen through its five tabs and its home page. It checks that each
 * tab selects its own pager page, and that the home page shows the weekday, the member's name, the
 * blog list and a weekly weight chart. It also checks that the chart's arrows step between weeks.
 * Each test signs in afresh through the base class and reads state straight from views found by
 * id.
 */
package com.taldavia.themethod.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** J0 tabs, J21 home, J22 weight chart pages. */
public class HomeTest extends AppTestBase {
    @Test
    public void eachTabOpensItsPage() {
        Activity main = signIn("ann@example.com");
        TabLayout tabs = main.findViewById(R.id.method_tabs);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        String[] titles = {"Home", "Logs", "Check-in", "Progress", "Messages"};
        // Each id is a view on only the page at the same index, so its being shown proves that
        // page is visible; both arrays must stay in tab order.
        int[] pageViews = {R.id.home_swipe_layout, R.id.tv_daily_log_subtitle, R.id.swipe_refresh, R.id.tab_layout, R.id.et_message};
        assertEquals(5, tabs.getTabCount());
        // Walking from the last tab down makes every step a real change of page, including index
        // 0, which is ViewPager's default current item.
        for (int i = 4; i >= 0; i--) {
            assertTrue(texts(tabs.getTabAt(i).getCustomView()).contains(titles[i]));
            tabs.getTabAt(i).select();
            // The condition is already true, so this call waits on nothing of its own; it only
            // gives until its turn before the pager index is read.
            until(() -> true);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(titles[i], main.findViewById(pageViews[i]).isShown());
        }
    }

    @Test
    public void homeGreetsTheMemberWithBlogsAndWeeklyWeights() {
        Activity main = signIn("ann@example.com");
        LineChart chart = main.findViewById(R.id.chartWeight);
        RecyclerView blogs = main.findViewById(R.id.recycler_view);
        until(() -> chart.getData() != null && blogs.getAdapter() != null);
        String shown = screen(main);
        assertTrue(shown.contains(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date())));
        assertTrue(shown.contains("Ann Lee"));
        assertEquals(7, blogs.getAdapter().getItemCount());
        // The opening week's first data set has four points, the first within 0.2 of 82; the
        // paging test below waits for this same count of four to know that week is back.
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(82.0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.2f);
    }

    @Test
    public void weightChartPagesThroughTheWeeks() {
        Activity main = signIn("ann@example.com");
        LineChart chart = main.findViewById(R.id.chartWeight);
        View previous = main.findViewById(R.id.img_previous_weight);
        View next = main.findViewById(R.id.img_next_weight);
        until(() -> chart.getData() != null);
        // On the opening week previous is hidden. One click on next reaches a week with two
        // entries and hides next, so that week is the end of the range. Previous then restores the
        // four-entry week.
        assertEquals(View.GONE, previous.getVisibility());
        next.performClick();
        // Waiting on the entry count rather than a fixed delay ties the check to the chart being
        // rebuilt for the new week.
        until(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        previous.performClick();
        until(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 4);
        assertEquals(View.VISIBLE, next.getVisibility());
    }
}
