/*
 * Tests the membership options list and the four request screens behind its cards: change
 * membership at 0, cancel at 1, pause at 2 and change coach at 3. options() signs in a fixture
 * member, walks from home to dashboard to options, and waits for four cards. tapCard opens a
 * card's screen twice, with a Back in between. Every request flow ends in finishWithResult, and
 * the request the server got is read from the member's requests array in backend.
 */
package com.taldavia.themethod.module.user.updateMembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.test.mycalendar.MaterialCalendarView;

import org.junit.Test;

import java.time.LocalDate;

/** J10 membership options, J11 change, J12 cancel, J13 change coach, J14 pause. */
public class MembershipTest extends AppTestBase {
    private Activity options() {
        Activity home = signIn("ann@example.com");
        until(() -> screen(home).contains("Ann Lee"));
        home.findViewById(R.id.user_profile_picture).performClick();
        Activity dashboard = follow(home);
        until(() -> screen(dashboard).contains("ann@example.com"));
        dashboard.findViewById(R.id.layout_update_membership).performClick();
        Activity options = follow(dashboard);
        RecyclerView cards = options.findViewById(R.id.recycler_view);
        until(() -> cards.getAdapter().getItemCount() == 4);
        return options;
    }

    /**
     * The card is tapped by dispatching ACTION_DOWN at time 0 and ACTION_UP at time 10, both at
     * (1,1), to its item view. follow then returns the screen that the list started.
     */
    private Activity touchCard(Activity options, int position) {
        View card = ((RecyclerView) options.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        return follow(options);
    }

    /** Opens the card's screen, whose Back at the top closes it, then opens it again. */
    private Activity tapCard(Activity options, int position) {
        // close and resume bring the options list back to the foreground. The wait for the view
        // holder matters because touchCard uses it without a null check.
        Activity screen = touchCard(options, position);
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
        close(screen);
        resume(options);
        until(() -> ((RecyclerView) options.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position) != null);
        return touchCard(options, position);
    }

    /**
     * Submitted requests land in this array, and the tests read index 0 as the one they sent.
     */
    private JsonArray requests() {
        return backend.member("ann@example.com").getAsJsonArray("requests");
    }

    /**
     * Every request screen shows the sent message, and its select button leads back to
     * UpdateMembershipActivity.
     */
    private void finishWithResult(Activity screen) {
        until(() -> screen(screen).contains("Your request has been sent."));
        screen.findViewById(R.id.btn_select).performClick();
        assertTrue(follow(screen) instanceof UpdateMembershipActivity);
    }

    @Test
    public void optionsShowEachCardAndItsState() {
        // A pending change-coach request is seeded before the list opens, so its card shows the
        // processing text while the cancellation banner stays hidden.
        JsonObject pending = new JsonObject();
        pending.addProperty("request", "change_coach");
        requests().add(pending);
        Activity options = options();
        String shown = screen(options);
        assertTrue(shown, shown.contains("Change Membership\nCancel Membership\nPause Membership\nChange Coach\nYour request is being processed"));
        assertEquals(View.GONE, options.findViewById(R.id.banner).getVisibility());

        // Adding a cancel request and pulling to refresh shows the banner. From then on, tapping
        // the first card starts no activity.
        JsonObject cancelling = new JsonObject();
        cancelling.addProperty("request", "cancel");
        requests().add(cancelling);
        pullDown(options.findViewById(R.id.swipe_refresh_layout));
        until(() -> options.findViewById(R.id.banner).isShown());
        assertEquals("Your membership is being cancelled", ((TextView) options.findViewById(R.id.banner)).getText().toString());
        View card = ((RecyclerView) options.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(null, shadowOf(options).getNextStartedActivity());
    }

    @Test
    public void changeMembershipSendsTheChosenFrequency() {
        Activity change = tapCard(options(), 0);
        assertTrue(change instanceof ChangeMembershipActivity);
        String shown = screen(change);
        // The change screen shows a date nine days after today.
        assertTrue(shown, shown.contains("Ann Lee") && shown.contains(LocalDate.now().plusDays(9).toString()));
        Spinner frequency = change.findViewById(R.id.dropdown);
        assertEquals("Weekly", frequency.getItemAtPosition(0));
        // Position 1 of the frequency list is sent as fortnightly.
        frequency.setSelection(1);
        until(() -> true);
        change.findViewById(R.id.btn_submit).performClick();
        finishWithResult(change);
        assertEquals("fortnightly", requests().get(0).getAsJsonObject().get("membership").getAsString());
    }

    @Test
    public void cancelNeedsAReasonAndSendsIt() {
        Activity cancel = tapCard(options(), 1);
        TextView submit = cancel.findViewById(R.id.btn_submit);
        // Submitting without a reason sends nothing, so the requests array stays empty.
        submit.performClick();
        until(() -> true);
        assertEquals(0, requests().size());
        ((EditText) cancel.findViewById(R.id.edit_text)).setText("Moving abroad");
        // The submit colour follows the reason field: white with text, black40 when the field is
        // empty again.
        assertEquals(Color.WHITE, submit.getCurrentTextColor());
        ((EditText) cancel.findViewById(R.id.edit_text)).setText("");
        assertEquals(cancel.getColor(R.color.black40), submit.getCurrentTextColor());
        ((EditText) cancel.findViewById(R.id.edit_text)).setText("Moving abroad");
        submit.performClick();
        finishWithResult(cancel);
        assertEquals("Moving abroad", requests().get(0).getAsJsonObject().get("feedback").getAsString());
    }

    @Test
    public void changeCoachSendsTheReason() {
        // Card 3 is change coach, and its screen names the current coach.
        Activity coach = tapCard(options(), 3);
        assertTrue(screen(coach).contains("Sam Carter"));
        ((EditText) coach.findViewById(R.id.edit_text)).setText("Different hours");
        coach.findViewById(R.id.btn_submit).performClick();
        finishWithResult(coach);
        JsonObject request = requests().get(0).getAsJsonObject();
        assertEquals("change_coach", request.get("request").getAsString());
        assertEquals("Different hours", request.get("feedback").getAsString());
    }

    /**
     * Searches the view tree depth first for a view whose tag equals the date, and returns null if
     * none matches. This is why callers press > before looking up a day in the next month.
     */
    private static View day(View view, LocalDate date) {
        if (date.equals(view.getTag())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pauseSendsTheRangePickedOnTheCalendar() {
        Activity pause = tapCard(options(), 2);
        MaterialCalendarView calendar = pause.findViewById(R.id.calendar_view);
        TextView submit = pause.findViewById(R.id.btn_submit);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Yesterday is checked only when it is in the current month, and its day view must be
        // disabled.
        if (yesterday.getMonth() == LocalDate.now().getMonth()) {
            assertTrue(!day(calendar, yesterday).isEnabled());
        }
        // The range runs from tomorrow to five days ahead, and > is pressed before each day that
        // falls in a later month. For example, on the 28th of a 30-day month, first is the 29th
        // and last is the 3rd, so > is pressed once, before last.
        LocalDate first = LocalDate.now().plusDays(1);
        LocalDate last = LocalDate.now().plusDays(5);
        if (first.getMonth() != LocalDate.now().getMonth()) find(calendar, ">").performClick();
        day(calendar, first).performClick();
        if (last.getMonth() != first.getMonth()) find(calendar, ">").performClick();
        day(calendar, last).performClick();
        assertEquals(Color.WHITE, submit.getCurrentTextColor());
        submit.performClick();
        // Submit first shows the range as first - last. Only confirm sends it, with start_at and
        // reactivate_at set to the two picked dates.
        until(() -> screen(pause).contains(first + " - " + last));
        pause.findViewById(R.id.btn_confirm).performClick();
        finishWithResult(pause);
        JsonObject request = requests().get(0).getAsJsonObject();
        assertEquals("pause", request.get("request").getAsString());
        assertEquals(first.toString(), request.get("start_at").getAsString());
        assertEquals(last.toString(), request.get("reactivate_at").getAsString());
    }
}
