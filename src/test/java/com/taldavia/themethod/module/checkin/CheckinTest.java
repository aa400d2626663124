/*
 * Drives the check-in screens under the test backend: each test signs in, opens the weeks tab and
 * usually one week, then checks what is shown against the seed and what edits store in the
 * member's record. text() needs the week that openWeek() sets; stored() and photos() read the
 * member's weeks and libraries, counted from 1 like the list.
 */
package com.taldavia.themethod.module.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.module.feedback.FeedbackDetailActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.widget.MySeekBar;

import org.junit.Test;

import java.time.LocalDate;

/** J39 weeks, J40 a week, J41 measurements, J42 ratings, J43 comments, J44 photos, J45 submit, J46 edit images, J47 feedback. */
public class CheckinTest extends AppTestBase {
    private Activity main;
    private Activity week;

    private RecyclerView weeks() {
        main = signIn("ann@example.com");
        ((TabLayout) main.findViewById(R.id.method_tabs)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recycler);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return list;
    }

    private Activity openWeek(int number) {
        // Rows count from 0, so week n is row n - 1.
        weeks().findViewHolderForAdapterPosition(number - 1).itemView.performClick();
        week = follow(main);
        // Waits for the chest value to be filled in, as the sign that the week's values have
        // arrived.
        until(() -> !text(R.id.tv_chest).isEmpty());
        return week;
    }

    private String text(int id) {
        return ((TextView) week.findViewById(id)).getText().toString();
    }

    private JsonObject stored(int number) {
        return backend.member("ann@example.com").getAsJsonArray("weeks").get(number - 1).getAsJsonObject();
    }

    private JsonObject photos(int number) {
        return backend.member("ann@example.com").getAsJsonArray("libraries").get(number - 1).getAsJsonObject().getAsJsonObject("photos");
    }

    @Test
    public void weeksListOpenWeeksAndTheNextDate() {
        RecyclerView list = weeks();
        View open = list.findViewHolderForAdapterPosition(4).itemView;
        View future = list.findViewHolderForAdapterPosition(5).itemView;
        assertTrue(open.isClickable());
        // Week 5 is open and dated six days back; week 6 can't be tapped and names tomorrow as its
        // check-in date.
        assertTrue(texts(open).contains(LocalDate.now().minusDays(6).toString()));
        assertFalse(future.isClickable());
        assertTrue(texts(future).contains("You can Check-in on " + LocalDate.now().plusDays(1)));
    }

    @Test
    public void openWeekShowsItsValuesAndSlots() {
        openWeek(4);
        assertEquals("96.0", text(R.id.tv_chest));
        assertEquals("84.0", text(R.id.tv_waist));
        assertEquals("cm", text(R.id.unit_chest));
        assertEquals("3", ((MySeekBar) week.findViewById(R.id.sb_energy)).getStall());
        assertEquals(View.GONE, week.findViewById(R.id.cl_feedback).getVisibility());
        // A filled slot hides its background, as the photo test also checks, so the front slot
        // holds a photo and the side slot doesn't.
        assertEquals(View.INVISIBLE, week.findViewById(R.id.ll_background_front).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.ll_background_side).getVisibility());
        assertTrue(week.findViewById(R.id.btn_checkin).isShown());
    }

    @Test
    public void reviewedWeekShowsTheFeedbackAndLocksTheControls() {
        openWeek(5);
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_feedback).getVisibility());
        // A reviewed week hides its edit buttons and check-in button and disables the rating bar;
        // its feedback opens on the backend's feedback page.
        assertEquals(View.INVISIBLE, week.findViewById(R.id.btn_chest).getVisibility());
        assertFalse(week.findViewById(R.id.btn_checkin).isShown());
        assertFalse(week.findViewById(R.id.seek_bar).isEnabled());
        week.findViewById(R.id.cl_feedback).performClick();
        Activity feedback = follow(week);
        assertTrue(feedback instanceof FeedbackDetailActivity);
        assertEquals(backend.baseUrl() + "pages/feedback/f5", shadowOf((android.webkit.WebView) feedback.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void measurementsAreSavedInTheMembersUnit() {
        // Set before the week opens, so the screen loads with imperial units and shows them as in.
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("metric_unit", "imperial");
        openWeek(4);
        assertEquals("in", text(R.id.unit_bicep));
        int[] buttons = {R.id.btn_chest, R.id.btn_hips, R.id.btn_waist, R.id.btn_thigh, R.id.btn_bicep};
        int[] values = {R.id.tv_chest, R.id.tv_hips, R.id.tv_waist, R.id.tv_thigh, R.id.tv_bicep};
        String[] names = {"chest", "hips", "waist", "thigh", "bicep"};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into locals because the lambda below can capture only effectively final
            // variables; 30 to 34 are typed in turn and expected back as 30.0 to 34.0 on screen
            // and in the backend.
            int value = values[i];
            String typed = String.valueOf(30 + i);
            enterNumber(week, buttons[i], typed);
            until(() -> text(value).equals(typed + ".0"));
            assertEquals(typed + ".0", stored(4).get(names[i]).getAsString());
        }
    }

    private void release(MySeekBar bar, int progress) {
        SeekBar inner = bar.findViewById(R.id.seek_bar);
        // Robolectric can't drag, so the progress is set and the bar's stop-tracking callback
        // called as a lifted finger would.
        inner.setProgress(progress);
        bar.onStopTrackingTouch(inner);
    }

    @Test
    public void ratingsSnapToAStallAndAreSaved() {
        openWeek(4);
        int[] bars = {R.id.sb_energy, R.id.sb_stress, R.id.sb_mood, R.id.sb_effort, R.id.sb_hunger};
        String[] names = {"energy_rate", "stress_rate", "mood_rate", "effort_rate", "hunger_rate"};
        for (int i = 0; i < bars.length; i++) {
            String name = names[i];
            release(week.findViewById(bars[i]), 27);
            // The JSON null check comes first because getAsString throws on a JSON null; progress
            // 27 is expected to snap to stall 4.
            until(() -> !stored(4).get(name).isJsonNull() && stored(4).get(name).getAsString().equals("4"));
        }
        assertEquals("4", ((MySeekBar) week.findViewById(R.id.sb_energy)).getStall());

        // Copying week 5's feedback into week 4 on the backend makes the server refuse the next
        // rating, and the bar must stay on its last saved stall.
        stored(4).add("feedback", stored(5).get("feedback"));
        MySeekBar energy = week.findViewById(R.id.sb_energy);
        release(energy, 5);
        until(() -> dialog().contains("Unexpected error\nYour coach has already reviewed this week"));
        assertEquals("4", energy.getStall());
    }

    private Activity comment(int button) {
        week.findViewById(button).performClick();
        // Keeps the request intent so the comment's result can be handed back to it.
        Intent request = shadowOf(week).peekNextStartedActivityForResult().intent;
        Activity comment = follow(week);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Tired midweek");
        shadowOf(comment).clickMenuItem(R.id.action_save);
        until(comment::isFinishing);
        // The comment screen runs as its own controller, so its result is delivered to the week by
        // hand.
        shadowOf(week).receiveResult(request, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        return comment;
    }

    @Test
    public void ratingCommentsAreSaved() {
        String energy = "Monday: low after a short night.\nTuesday: low.\nWednesday: better once the sleep came back.\n"
                + "Saturday: the long run felt easy.";
        stored(4).addProperty("energy_text", energy);
        openWeek(4);
        // until(() -> true) idles the main looper once, letting posted work run before Read more
        // is checked.
        until(() -> true);
        // Only the long energy text gets Read more, and tapping it shows the whole text in a
        // dialog.
        assertTrue(week.findViewById(R.id.tv_read_more_energy).isShown());
        assertFalse(week.findViewById(R.id.tv_read_more_stress).isShown());
        week.findViewById(R.id.tv_read_more_energy).performClick();
        until(() -> dialog().contains(energy));
        int[] buttons = {R.id.btn_energy_comment, R.id.btn_stress_comment, R.id.btn_mood_comment, R.id.btn_effort_comment, R.id.btn_hunger_comment};
        int[] shown = {R.id.tv_energy, R.id.tv_stress, R.id.tv_mood, R.id.tv_effort, R.id.tv_hunger};
        String[] names = {"energy_text", "stress_text", "mood_text", "effort_text", "hunger_text"};
        for (int i = 0; i < buttons.length; i++) {
            comment(buttons[i]);
            assertEquals("Tired midweek", stored(4).get(names[i]).getAsString());
            assertEquals("Tired midweek", text(shown[i]));
        }
    }

    @Test
    public void commentRefusedByTheServerShowsItsDialog() {
        openWeek(4);
        // The week is marked reviewed only after it opened, so the screen takes the comment but
        // the server refuses it, and the comment screen must stay open.
        stored(4).add("feedback", stored(5).get("feedback"));
        week.findViewById(R.id.btn_energy_comment).performClick();
        Activity comment = follow(week);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Tired midweek");
        shadowOf(comment).clickMenuItem(R.id.action_save);
        until(() -> dialog().contains("Unexpected error\nYour coach has already reviewed this week"));
        assertFalse(comment.isFinishing());
    }

    @Test
    public void photoGoesIntoItsSlotAndTheLibraryIsTold() throws Exception {
        openWeek(4);
        week.findViewById(R.id.tv_add_more).performClick();
        week.findViewById(R.id.cv_option_img_2).performClick();
        pickPhotoFromGallery(week);
        // Adding more reveals the option slots; the second one takes the gallery photo and reports
        // it saved.
        until(() -> texts(week.findViewById(R.id.snackbar_container)).contains("Image has been saved!"));
        String url = photos(4).get("Option 2").getAsString();
        assertTrue(url.startsWith(backend.baseUrl() + "files/"));
        // The uploaded file must differ from the picked bytes, as the app's rewritten copy, while
        // the picked file stays unchanged.
        assertUploadedCopyOfPickedPhoto(url);
        assertEquals(View.INVISIBLE, week.findViewById(R.id.ll_background_option_2).getVisibility());
        assertFalse(week.findViewById(R.id.cv_option_img_2).isEnabled());

        // A later comment save must leave the library's Option 2 url and its two entries as they
        // were.
        comment(R.id.btn_energy_comment);
        until(() -> true);
        assertEquals(url, photos(4).get("Option 2").getAsString());
        assertEquals(2, photos(4).size());
    }

    @Test
    public void submitAsksFirstThenSendsTheWeek() {
        openWeek(4);
        week.findViewById(R.id.btn_checkin).performClick();
        until(() -> dialog().contains("Submit your check-in?"));
        tapInDialog("Submit");
        until(() -> texts(week.findViewById(R.id.snackbar_container)).contains("All your macros above have been saved!"));
        assertTrue(stored(4).get("submitted").getAsBoolean());

        // With the member archived on the backend, saving a number routes to the suspended screen.
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("is_archived", true);
        enterNumber(week, R.id.btn_chest, "90");
        assertTrue(follow(week) instanceof UserSuspendedActivity);
        // Resetting submitted shows that the second submit, which also routes to the suspended
        // screen, stores nothing.
        stored(4).addProperty("submitted", false);
        week.findViewById(R.id.btn_checkin).performClick();
        until(() -> dialog().contains("Submit your check-in?"));
        tapInDialog("Submit");
        assertTrue(follow(week) instanceof UserSuspendedActivity);
        assertFalse(stored(4).get("submitted").getAsBoolean());
    }

    @Test
    public void editImagesJumpsToThePhotoLibrary() {
        openWeek(4);
        week.findViewById(R.id.tv_add_more).performClick();
        // Edit images closes the week and turns the main pager to page 3 and its inner pager to
        // page 1.
        week.findViewById(R.id.tv_edit_images).performClick();
        assertTrue(week.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
