/*
 * Exercises the daily log tab: reading a day picked from a strip of dates, and saving weight,
 * water, each macro, bed and wake times and three kinds of comment. It also opens a long comment
 * in full and checks how server refusals are shown. The helpers share the main activity through a
 * field that logs() sets, so logs() must run before text(), pickDay(), openTimePicker() or
 * comment(). Saved values are checked twice, in the views and in the backend's per-day JSON that
 * log() reads. The last test flips user flags in that JSON so the next save is refused, and checks
 * where the app goes.
 */
package com.taldavia.themethod.module.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.module.checkin.CommentActivity;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

/** J30 view a day, J31 weight, J32 water, J33 macros, J34 bed and wake time, J35-J37 comments, J38 read in full. */
public class LogsTest extends AppTestBase {
    /**
     * Set only by logs(); the helpers below dereference it and would throw a NullPointerException
     * if called before it.
     */
    private Activity main;

    private Activity logs() {
        main = signIn("ann@example.com");
        ((TabLayout) main.findViewById(R.id.method_tabs)).getTabAt(1).select();
        // A non-empty protein goal label is the readiness signal every test here builds on before
        // touching the page.
        until(() -> !text(R.id.tv_protein_goal).isEmpty());
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private JsonObject log(LocalDate day) {
        // Entries sit under daily, keyed by LocalDate.toString() in yyyy-MM-dd form. Gson's
        // getAsJsonObject gives null for a day with no entry, so callers ask only for days already
        // saved or seeded.
        return backend.member("ann@example.com").getAsJsonObject("daily").getAsJsonObject(day.toString());
    }

    /** Taps a day in the strip, which starts 40 days ago on the member's start date. */
    private void pickDay(int daysAgo) {
        // The strip is looked up inside snackbar_container because the main screen holds several
        // views with the recycler_view id, such as the blog list and the chat.
        RecyclerView strip = main.findViewById(R.id.snackbar_container).findViewById(R.id.recycler_view);
        // Position 40 - daysAgo puts today at 40 and yesterday at 39, so pickDay(1) clicks
        // position 39. findViewHolderForAdapterPosition returns null for a row that is not laid
        // out, so only bound cells can be picked.
        strip.findViewHolderForAdapterPosition(40 - daysAgo).itemView.performClick();
    }

    @Test
    public void dayShowsTargetsAndValuesFromStartToToday() {
        logs();
        RecyclerView strip = main.findViewById(R.id.snackbar_container).findViewById(R.id.recycler_view);
        // There are 42 cells: positions 0 to 40 are the 41 days from the start date to today.
        // Position 41 is one extra cell, and the last assertion shows it cannot be clicked.
        assertEquals(42, strip.getAdapter().getItemCount());
        assertTrue(text(R.id.tv_daily_log_subtitle).contains(new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(new Date())));
        // Today has no saved weight, so the weight label is the empty string. The macro labels
        // differ: eachMacroIsSaved waits for them to leave their "-" placeholder.
        assertEquals("", text(R.id.tv_weight));
        assertEquals("150 g", text(R.id.tv_protein_goal));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.l_sugar_goal).getVisibility());
        assertFalse(strip.findViewHolderForAdapterPosition(41).itemView.isClickable());

        pickDay(1);
        // The expected weight is read back from the backend rather than written as a literal, so
        // the check follows whatever yesterday's seeded entry holds.
        until(() -> text(R.id.tv_weight).equals(log(LocalDate.now().minusDays(1)).get("weight").getAsString()));
        assertEquals("kg", text(R.id.tv_unit_of_weight));
        assertEquals("140.0", text(R.id.tv_protein));
        assertEquals("10:30PM", text(R.id.tv_bed_time));
        assertEquals("Leg day: squats 5x5, lunges and a long walk.", text(R.id.tv_training_comment));
    }

    @Test
    public void weightIsSavedAndShownFromTheReply() {
        logs();
        // Typing 79.50 but waiting for 79.5 shows the trailing zero is dropped in both the label
        // and the stored value.
        enterNumber(main, R.id.btn_weight, "79.50");
        until(() -> "79.5".equals(text(R.id.tv_weight)));
        assertEquals("79.5", log(LocalDate.now()).get("weight").getAsString());
        assertTrue(texts(main.findViewById(R.id.snackbar_container)).contains("Weight has been saved!"));
    }

    @Test
    public void waterIsSaved() {
        logs();
        enterNumber(main, R.id.btn_water, "2");
        // The integer 2 comes back as 2.0 in both places, so water is handled as a decimal number.
        until(() -> "2.0".equals(text(R.id.tv_water)));
        assertEquals("2.0", log(LocalDate.now()).get("water").getAsString());
    }

    @Test
    public void eachMacroIsSaved() {
        logs();
        int[] buttons = {R.id.btn_protein, R.id.btn_carbs, R.id.btn_fat, R.id.btn_fibre, R.id.btn_sugar};
        int[] values = {R.id.tv_protein, R.id.tv_carbs, R.id.tv_fat, R.id.tv_fibre, R.id.tv_sugar};
        String[] names = {"protein", "carbs", "fat", "fibre", "sugar"};
        // Each macro gets its own value, 10 for protein up to 14 for sugar, so a save landing in
        // the wrong field shows up as a mismatch.
        for (int i = 0; i < buttons.length; i++) {
            // Copied to a local because the lambda below needs an effectively final variable, and
            // i changes on each pass.
            int value = values[i];
            enterNumber(main, buttons[i], String.valueOf(10 + i));
            // Each label starts as "-", so its change marks the moment this macro's value has come
            // back.
            until(() -> !text(value).equals("-"));
            assertEquals((10 + i) + ".0", text(value));
            assertEquals((10 + i) + ".0", log(LocalDate.now()).get(names[i]).getAsString());
        }
    }

    private TimePicker openTimePicker(int button) {
        main.findViewById(button).performClick();
        // The picker is a framework DialogFragment found by its tag, and its dialog is created
        // only after the fragment is added. That is why there are two separate waits before the
        // TimePicker view can be returned.
        until(() -> main.getFragmentManager().findFragmentByTag("TimePicker") != null);
        DialogFragment picker = (DialogFragment) main.getFragmentManager().findFragmentByTag("TimePicker");
        until(() -> picker.getDialog() != null && picker.getDialog().findViewById(R.id.tp_bed_time) != null);
        return picker.getDialog().findViewById(R.id.tp_bed_time);
    }

    private void closeTimePicker() {
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("TimePicker")).dismiss();
        until(() -> main.getFragmentManager().findFragmentByTag("TimePicker") == null);
    }

    @Test
    public void bedAndWakeTimesAreSavedAndReopenAsSaved() {
        logs();
        TimePicker bed = openTimePicker(R.id.btn_sleep_time);
        // 22:45 must appear as 10:45PM, with no leading zero and no space before the suffix.
        bed.setHour(22);
        bed.setMinute(45);
        closeTimePicker();
        until(() -> "10:45PM".equals(text(R.id.tv_bed_time)));

        TimePicker wake = openTimePicker(R.id.btn_wake_time);
        // Hour 0 covers midnight: 00:05 must read 12:05AM, not 0:05AM.
        wake.setHour(0);
        wake.setMinute(5);
        closeTimePicker();
        until(() -> "12:05AM".equals(text(R.id.tv_wake_time)));
        assertEquals("10:45PM", log(LocalDate.now()).get("bedtime").getAsString());
        assertEquals("12:05AM", log(LocalDate.now()).get("waketime").getAsString());

        // Reopening each picker shows it starts from the saved hour, 22 for bed and 0 for wake.
        assertEquals(22, openTimePicker(R.id.btn_sleep_time).getHour());
        closeTimePicker();
        assertEquals(0, openTimePicker(R.id.btn_wake_time).getHour());
    }

    /**
     * Shared by the three comment tests: button opens the comment screen, shown is the label that
     * must update on return, and field is the key in today's log. The started intent is captured
     * before follow so that the result can be delivered for that same request.
     */
    private void comment(int button, int shown, String field) {
        main.findViewById(button).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity comment = follow(main);
        assertTrue(comment instanceof CommentActivity);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("  Felt great today  ");
        shadowOf(comment).clickMenuItem(R.id.action_save);
        until(comment::isFinishing);
        assertEquals("Felt great today", log(LocalDate.now()).get(field).getAsString());
        // Robolectric does not pass an activity result back by itself, so the comment screen's
        // result code and intent are handed to main explicitly before the label is checked.
        shadowOf(main).receiveResult(request, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals("Felt great today", text(shown));
    }

    @Test
    public void trainingCommentIsSaved() {
        logs();
        comment(R.id.btn_training_comment, R.id.tv_training_comment, "training_text");
    }

    @Test
    public void sleepCommentIsSaved() {
        logs();
        comment(R.id.btn_sleep_comment, R.id.tv_sleep_comment, "bedtime_text");
    }

    @Test
    public void anythingElseNoteIsSaved() {
        logs();
        comment(R.id.btn_note_comment, R.id.tv_note_comment, "notes");
    }

    @Test
    public void longCommentOpensInFull() {
        logs();
        pickDay(1);
        until(() -> text(R.id.tv_training_comment).startsWith("Leg day"));
        main.findViewById(R.id.tv_training_commment_read_all).performClick();
        // The expected text joins the dialog title, Training, and the full comment with a newline.
        until(() -> dialog().contains("Training\nLeg day: squats 5x5, lunges and a long walk."));
    }

    @Test
    public void serverRefusalsShowTheirDialogOrScreen() {
        logs();
        JsonObject user = backend.member("ann@example.com").getAsJsonObject("user");
        // A start date of tomorrow puts today outside the allowed range, so the weight save is
        // refused with the invalid-date dialog, and neither the label nor the snackbar changes.
        user.addProperty("start_at", LocalDate.now().plusDays(1).toString());
        enterNumber(main, R.id.btn_weight, "80");
        until(() -> dialog().contains("Invalid date\nYou can only log days from your start date to today"));
        assertEquals("", text(R.id.tv_weight));
        assertFalse(texts(main.findViewById(R.id.snackbar_container)).contains("Weight has been saved!"));
        // The start date is restored so only one refusal condition is active at a time; the next
        // two flags are reset the same way once their screen has been checked.
        user.addProperty("start_at", "2020-01-01");

        user.addProperty("is_subscription_expired", true);
        enterNumber(main, R.id.btn_water, "1");
        assertTrue(follow(main) instanceof UserExpiredActivity);
        user.addProperty("is_subscription_expired", false);

        user.addProperty("is_archived", true);
        enterNumber(main, R.id.btn_water, "1");
        assertTrue(follow(main) instanceof UserSuspendedActivity);
        user.addProperty("is_archived", false);

        // With current_step set to cancel, the cancelled screen opens; as the last case, the flag
        // is left in place.
        user.addProperty("current_step", "cancel");
        enterNumber(main, R.id.btn_water, "1");
        assertTrue(follow(main) instanceof UserCancelledActivity);
    }
}
