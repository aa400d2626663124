/*
 * Checks the progress tab: the weekly graphs chosen by a week spinner, and the two-column photo
 * library that loads more weeks on scroll and reloads on an image_changed broadcast. It also
 * checks a single week's front, side and back photos, and the screens shown when the server
 * refuses the member. progress() sets the main field and must run first; library() builds on it,
 * and week() builds on library(). Photo checks read the member's libraries array in backend, where
 * week n is element n - 1.
 */
package com.taldavia.themethod.module.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.module.feedback.FeedbackDetailActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.view.ScrollViewExt;

import org.junit.Test;

/** J49 weekly graphs, J50 photo library, J51 one week's photos. */
public class ProgressTest extends AppTestBase {
    /**
     * Set by progress() and read by every helper and test below.
     */
    private Activity main;

    private void progress() {
        main = signIn("ann@example.com");
        ((TabLayout) main.findViewById(R.id.method_tabs)).getTabAt(3).select();
    }

    @Test
    public void graphsShowTheWeekChosenOnTheSpinner() {
        progress();
        TabLayout tabs = main.findViewById(R.id.method_tabs);
        tabs.getTabAt(1).select();
        until(() -> !((TextView) main.findViewById(R.id.tv_protein_goal)).getText().toString().isEmpty());
        // A weight is logged today first, so the last point of the last-7-days graph has a known
        // value: 79.5 at index 6.
        enterNumber(main, R.id.btn_weight, "79.5");
        until(() -> "79.5".equals(((TextView) main.findViewById(R.id.tv_weight)).getText().toString()));
        tabs.getTabAt(3).select();
        Spinner weeks = main.findViewById(R.id.spinner_weeks);
        View graphs = (View) weeks.getParent();
        LineChart weight = graphs.findViewById(R.id.chartWeight);
        LineChart calories = graphs.findViewById(R.id.chartCalories);
        HorizontalBarChart macros = graphs.findViewById(R.id.chartMacros);
        // The spinner adapter, the macro data and the base class's loading() check are all waited
        // on before any graph value is read.
        until(() -> weeks.getAdapter() != null && macros.getData() != null && !loading());
        // The spinner has six choices, from Last 7 days at index 0 to 6 Weeks ago at index 5.
        assertEquals(6, weeks.getAdapter().getCount());
        assertEquals("Last 7 days", weeks.getAdapter().getItem(0));
        assertEquals("6 Weeks ago", weeks.getAdapter().getItem(5));
        // There are seven points, one per day, and today's weight is the last, at index 6.
        assertEquals(7, weight.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(79.5f, weight.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.01f);
        assertEquals(1775f, calories.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(140f, macros.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.01f);
        assertTrue(screen(main).contains("Sam Carter"));
        main.findViewById(R.id.cl_feedback).performClick();
        // getNextStartedActivity takes the queued intent without launching it, so this only checks
        // which screen the feedback card would open.
        assertEquals(FeedbackDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        weeks.setSelection(5);
        // The oldest week has no macro data, so the macro chart is cleared and the feedback card
        // is hidden, while the weight line still ends near 82.
        until(() -> macros.getData() == null);
        assertEquals(View.GONE, main.findViewById(R.id.cl_feedback).getVisibility());
        assertEquals(82.0f, weight.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.2f);

        // An expired subscription turns the next week load into a move to the expired screen, and
        // the spinner falls back to index 0.
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("is_subscription_expired", true);
        weeks.setSelection(2);
        assertTrue(follow(main) instanceof UserExpiredActivity);
        until(() -> weeks.getSelectedItemPosition() == 0);
    }

    private RecyclerView library() {
        progress();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView grid = main.findViewById(R.id.scroll_image_library).findViewById(R.id.recycler_view);
        // The library's first page holds five week cards.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        return grid;
    }

    @Test
    public void libraryPagesThroughTheWeeksAndReloadsWhenAPhotoChanges() {
        RecyclerView grid = library();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(texts(grid).contains("Week 5"));
        ScrollViewExt scroll = main.findViewById(R.id.scroll_image_library);
        // Scrolling to the bottom of the content loads the next page, which adds a sixth week.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        until(() -> grid.getAdapter().getItemCount() == 6);
        // The image_changed local broadcast makes the library reload from its first page, so the
        // count drops back to five.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("image_changed"));
        until(() -> grid.getAdapter().getItemCount() == 5);
    }

    private Activity week(int number) {
        RecyclerView grid = library();
        // Week n is the card at position n - 1, so week(5) clicks position 4.
        grid.findViewHolderForAdapterPosition(number - 1).itemView.performClick();
        Activity week = follow(main);
        // The week screen is treated as ready once the front placeholder is invisible, which means
        // a front photo is present.
        until(() -> week.findViewById(R.id.ll_background_front).getVisibility() == View.INVISIBLE);
        return week;
    }

    private JsonObject photos(int number) {
        return backend.member("ann@example.com").getAsJsonArray("libraries").get(number - 1).getAsJsonObject().getAsJsonObject("photos");
    }

    @Test
    public void weekPhotosAreViewedAddedAndDeleted() throws Exception {
        Activity week = week(5);
        // Week 5 starts with front and side photos but no back photo, so only the back placeholder
        // is visible.
        assertEquals(View.INVISIBLE, week.findViewById(R.id.ll_background_side).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.ll_background_back).getVisibility());

        week.findViewById(R.id.cv_front_img).performClick();
        // The front slot has a photo and offers View photo, which closes the dialog. The empty
        // back slot offers no view option and goes to the gallery.
        tapInDialog("View photo");
        assertTrue(dialog().isEmpty());

        week.findViewById(R.id.cv_back_img).performClick();
        assertFalse(dialog().contains("View photo"));
        pickPhotoFromGallery(week);
        until(() -> photos(5).has("Back"));
        assertUploadedCopyOfPickedPhoto(photos(5).get("Back").getAsString());
        until(() -> week.findViewById(R.id.ll_background_back).getVisibility() == View.INVISIBLE);

        // Edit mode shows a delete icon for the side photo but not ic_delete_option_1. Deleting
        // removes the Side key and brings its placeholder back.
        shadowOf(week).clickMenuItem(R.id.action_edit);
        assertEquals(View.VISIBLE, week.findViewById(R.id.ic_delete_side).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.ic_delete_option_1).getVisibility());
        week.findViewById(R.id.ic_delete_side).performClick();
        until(() -> !photos(5).has("Side"));
        until(() -> week.findViewById(R.id.ll_background_side).getVisibility() == View.VISIBLE);
    }

    @Test
    public void suspendedMemberIsSentAwayFromTheWeek() {
        RecyclerView grid = library();
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("is_archived", true);
        // Position 4 is week 5. With the member archived, opening it leads on to the suspended
        // screen, and the week activity finishes.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity week = follow(main);
        assertTrue(follow(week) instanceof UserSuspendedActivity);
        until(week::isFinishing);
    }
}
