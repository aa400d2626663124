/*
 * Signs in fixture accounts that are not in an active state and checks which screen each one
 * reaches and where that screen's buttons lead. Each test starts with signIn on a fixture email
 * and inspects the activity it returns. It clicks that activity's buttons and uses follow to get
 * the activity started next. The server-side account data lives in backend, and one test edits a
 * member's JSON between two clicks so the same button leads somewhere else.
 */
package com.taldavia.themethod.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.module.home.BlogCategoryListActivity;
import com.taldavia.themethod.module.home.IncompleteHomeActivity;

import org.junit.Test;

/** J15 cancelled, J16 expired, J17 suspended, J18 no coach yet, J19 not started, J20 reduced home. */
public class AccountStateTest extends AppTestBase {
    @Test
    public void cancelledMemberClosesIntoTheReducedHome() {
        Activity cancelled = signIn("carl@example.com");
        assertTrue(cancelled instanceof UserCancelledActivity);
        cancelled.findViewById(R.id.btn_contact_support).performClick();
        // The mail intent sits inside the started intent's EXTRA_INTENT, so the subject is read
        // from that inner intent.
        Intent mail = shadowOf(cancelled).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Membership support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        cancelled.findViewById(R.id.btn_close).performClick();
        Activity home = follow(cancelled);
        assertTrue(home instanceof IncompleteHomeActivity);
        // The name and a content title must both show before the weight check, so the check runs
        // against a populated screen.
        until(() -> screen(home).contains("Carl Moss") && screen(home).contains("Protein at every meal"));
        assertEquals(View.GONE, home.findViewById(R.id.weight_container).getVisibility());
    }

    @Test
    public void expiredAndSuspendedMembersAreToldByTheServer() {
        Activity home = signIn("eve@example.com");
        // Unlike the cancelled case, sign-in lands on MainActivity, and the expired screen is only
        // the next activity that the home starts.
        assertTrue(home instanceof MainActivity);
        Activity expired = follow(home);
        assertTrue(expired instanceof UserExpiredActivity);
        expired.findViewById(R.id.btn_close).performClick();
        // Close is checked only by the screen finishing; nothing is asserted about any screen
        // after it.
        assertTrue(expired.isFinishing());

        Activity suspended = follow(signIn("sue@example.com"));
        assertTrue(suspended instanceof UserSuspendedActivity);
    }

    @Test
    public void noCoachScreenRechecksTheCoach() {
        Activity waiting = signIn("nora@example.com");
        waiting.findViewById(R.id.btn_read_now).performClick();
        // Only the class name of the started activity is compared, not its extras.
        assertEquals(BlogCategoryListActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());

        waiting.findViewById(R.id.btn_close).performClick();
        // The first close happens while the fixture still has no coach, so the screen stays and a
        // dialog repeats the no-coach message. That dialog is dismissed before the backend is
        // edited.
        until(() -> dialog().contains("You don't have a coach yet!"));
        tapInDialog("Close");

        // After the member gets a coach and a start date in the backend, the same close button
        // routes on to MainActivity and finishes the waiting screen. This shows that the close
        // click reads the account again rather than reusing the sign-in result.
        JsonObject nora = backend.member("nora@example.com").getAsJsonObject("user");
        nora.addProperty("coach", "sam");
        nora.addProperty("start_at", "2020-01-01");
        waiting.findViewById(R.id.btn_close).performClick();
        assertTrue(follow(waiting) instanceof MainActivity);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void notStartedMemberMeetsTheCoachThenTheReducedHome() {
        Activity welcome = signIn("liam@example.com");
        String shown = screen(welcome);
        // The screen text is passed as the failure message, so a failed check prints everything
        // that was shown.
        assertTrue(shown, shown.contains("Your coach is Sam Carter"));
        assertTrue(shown, shown.contains("Hi, I'm Sam. I'll be your coach when your programme starts."));
        welcome.findViewById(R.id.btn_close).performClick();
        Activity home = follow(welcome);
        assertTrue(home instanceof IncompleteHomeActivity);
        until(() -> screen(home).contains("Liam Park") && screen(home).contains("Squat form"));
        // There is no chart data, and neither weight arrow is shown, for a member whose programme
        // has not started.
        assertNull(((LineChart) home.findViewById(R.id.chartWeight)).getData());
        assertFalse(home.findViewById(R.id.img_previous_weight).isShown() || home.findViewById(R.id.img_next_weight).isShown());
    }
}
