/*
 * Exercises the screens reached from the home's profile picture and support button: viewing
 * details, changing the password, asking for a reset link, editing details, the web details
 * wizard, switching units and the support email. Most tests start from dashboard(), and follow
 * returns the activity that the previous screen started. Results are checked both on screen and in
 * the member JSON held by backend. Steps that are expected to end in the network-error toast run
 * inside offline(...).
 */
package com.taldavia.themethod.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.service.WebJsCallback;
import com.taldavia.themethod.utils.Global;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** J2b and J3 change password, J4 profile, J5 edit details, J6 details wizard, J7 unit, J9 email support. */
public class ProfileTest extends AppTestBase {
    /**
     * The picture is clicked only once the home shows the member's name, and the dashboard is
     * returned only once it shows the email. Callers therefore always get a loaded profile, and
     * each call signs in again.
     */
    private Activity dashboard() {
        Activity home = signIn("ann@example.com");
        until(() -> screen(home).contains("Ann Lee"));
        home.findViewById(R.id.user_profile_picture).performClick();
        Activity dashboard = follow(home);
        until(() -> screen(dashboard).contains("ann@example.com"));
        return dashboard;
    }

    @Test
    public void profileShowsTheMembersDetails() {
        String shown = screen(dashboard());
        // Each expected string only has to appear somewhere in the flattened screen text, and a
        // failure prints the whole text.
        for (String text : new String[]{"Ann", "Lee", "Female", "1990-03-07", "ann@example.com", "Metric", "Update membership"}) {
            assertTrue(shown, shown.contains(text));
        }
    }

    private Activity passwordScreen() {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.layout_password).performClick();
        return follow(dashboard);
    }

    /**
     * All three fields are overwritten on each call, so one password screen can be reused for
     * several attempts in a row.
     */
    private void type(Activity screen, String current, String fresh, String repeat) {
        ((EditText) screen.findViewById(R.id.et_current_pwd)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_repeat_new_pwd)).setText(repeat);
        screen.findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void changePasswordChecksBothEntriesAndTheCurrentPassword() throws Exception {
        Activity screen = passwordScreen();
        TextView change = screen.findViewById(R.id.btn_change);
        // Before anything is typed, the change button is disabled and drawn in textGray.
        assertFalse(change.isEnabled());
        assertEquals(screen.getColor(R.color.textGray), change.getCurrentTextColor());
        // The current password here is the fixture's real one, yet the mismatch dialog appears, so
        // the two new entries are compared whatever the current password is.
        type(screen, "secret1", "newpass1", "newpass2");
        until(() -> dialog().contains("Passwords do not match"));
        tapInDialog("Okay");

        // The new entries match but the current password is wrong, which gives the
        // incorrect-password dialog.
        type(screen, "wrong", "newpass1", "newpass1");
        until(() -> dialog().contains("Incorrect password\nCurrent password is incorrect"));
        tapInDialog("Okay");

        type(screen, "secret1", "newpass1", "newpass1");
        until(() -> dialog().contains("Success\nYour password has been changed."));
        // The backend now stores newpass1, so every later attempt in this test has to give it as
        // the current password.
        assertEquals("newpass1", backend.member("ann@example.com").get("password").getAsString());
        tapInDialog("OK");

        // Offline, the loading indicator is up right after the click and has cleared by the time
        // the network-error toast is checked.
        offline(() -> {
            type(screen, "newpass1", "newpass2", "newpass2");
            assertTrue(loading());
            until(() -> !loading());
            assertEquals("Network error. Try again", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void signedInMemberAsksForAResetLink() {
        Activity screen = passwordScreen();
        screen.findViewById(R.id.btn_forgot).performClick();
        until(() -> dialog().contains("A reset link has been sent to ann@example.com"));
        // The reset_requested flag on the backend record proves the request was sent; the dialog
        // alone would not.
        assertTrue(backend.member("ann@example.com").get("reset_requested").getAsBoolean());
    }

    @Test
    public void editedDetailsAreSavedAndShownOnTheProfile() throws Exception {
        // The first name is typed with a trailing space, but the saved value is expected without
        // it. The changed email also means the member is later looked up in backend under the new
        // address.
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.cv_user_setting).performClick();
        Activity edit = follow(dashboard);
        ((EditText) edit.findViewById(R.id.et_first_name)).setText("Annie ");
        ((EditText) edit.findViewById(R.id.et_email)).setText("annie@example.com");

        // The gender dialog is saved without choosing anything, and the saved gender is still
        // expected to be Female.
        edit.findViewById(R.id.tv_gender).performClick();
        until(() -> dialog().contains("Save"));
        tapInDialog("Save");

        edit.findViewById(R.id.tv_dob).performClick();
        // The date dialog is a framework DialogFragment tagged DataPicker. The test waits first
        // for the fragment and then for its dialog, because the picker view exists only once the
        // dialog does.
        until(() -> edit.getFragmentManager().findFragmentByTag("DataPicker") != null);
        android.app.DialogFragment picker = (android.app.DialogFragment) edit.getFragmentManager().findFragmentByTag("DataPicker");
        until(() -> picker.getDialog() != null);
        ((DatePicker) picker.getDialog().findViewById(R.id.dp_dob)).updateDate(1991, 4, 9);
        // DatePicker months count from zero, so updateDate(1991, 4, 9) is 9 May 1991. After the
        // picker is dismissed, the edit screen shows it as 1991-05-09.
        picker.dismiss();
        until(() -> screen(edit).contains("1991-05-09"));

        edit.findViewById(R.id.cv_user_picture).performClick();
        pickPhotoFromGallery(edit);

        edit.findViewById(R.id.btn_save).performClick();
        // Save finishes the edit screen, and only after that is the backend record read.
        until(edit::isFinishing);
        JsonObject user = backend.member("annie@example.com").getAsJsonObject("user");
        assertEquals("Annie", user.get("first_name").getAsString());
        assertEquals("1991-05-09", user.get("dob").getAsString());
        assertEquals("Female", user.get("gender").getAsString());
        // The body image must be a files URL on the backend, and its content must match the picked
        // photo.
        assertTrue(user.get("body_image").getAsString().startsWith(backend.baseUrl() + "files/"));
        assertUploadedCopyOfPickedPhoto(user.get("body_image").getAsString());

        // The dashboard started the edit screen for a result. Feeding RESULT_OK back by hand
        // refreshes it, after which first and last name appear on consecutive lines.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen(dashboard).contains("Annie\nLee"));

        ((EditText) edit.findViewById(R.id.et_email)).setText("not-an-email");
        // The finished edit screen's views are still driven here. A malformed email gets the
        // invalid-data dialog.
        edit.findViewById(R.id.btn_save).performClick();
        until(() -> dialog().contains("Invalid data\nInvalid email"));
        tapInDialog("OK");

        ((EditText) edit.findViewById(R.id.et_email)).setText("annie@example.com");
        // An offline save ends in the network-error toast once loading has cleared.
        offline(() -> {
            edit.findViewById(R.id.btn_save).performClick();
            until(() -> !loading());
            assertEquals("Network error. Try again", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void detailsWizardOpensWithTheSessionAndReturnsToTheProfile() {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.layout_update).performClick();
        Activity wizard = follow(dashboard);
        WebView webView = wizard.findViewById(R.id.webView);
        // The wizard loads a fixed URL and sends the session in headers: the token stored in
        // Global and the fixture member's id, 1.
        assertEquals("https://api.app.example/users/wizard/in_app_wizard", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Global.getTOKEN(), shadowOf(webView).getLastAdditionalHttpHeaders().get("X-USER-ACCESS-TOKEN"));
        assertEquals("1", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-USER-ID"));

        // Two history entries give the web view a page to go back to, so the Back key goes back in
        // the page exactly once.
        shadowOf(webView).pushEntryToHistory("https://api.app.example/users/wizard/in_app_wizard");
        shadowOf(webView).pushEntryToHistory("https://api.app.example/users/wizard/step_2");
        wizard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // With camera and storage permissions granted, opening the file chooser starts an intent
        // whose first initial intent is a camera capture that writes to a content URI.
        shadowOf(wizard.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The one-slot array lets the callback lambda store the URIs it receives.
        Uri[][] chosen = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        // A document URI returned with read and persistable grant flags must reach the page's
        // callback unchanged.
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        assertEquals(document, chosen[0][0]);

        // The last name is changed in the backend before the page calls back, so the profile can
        // only show Lee-Smith if it reloads from the server.
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("last_name", "Lee-Smith");
        ((WebJsCallback) shadowOf(webView).getJavascriptInterface("themethodJsAgent")).invoke_native("back", new String[0]);
        // The page's native back call finishes the wizard with RESULT_OK. Passing that result to
        // the dashboard makes it show the new name.
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        until(() -> screen(dashboard).contains("Lee-Smith"));
    }

    @Test
    public void unitChangeIsSavedAndTheLogsTabFollows() {
        Activity home = signIn("ann@example.com");
        // The home has to show kg before the switch, so the later lbs check proves that the
        // already open home follows the unit change.
        until(() -> screen(home).contains("kg"));
        home.findViewById(R.id.user_profile_picture).performClick();
        Activity dashboard = follow(home);
        until(() -> screen(dashboard).contains("Metric"));
        dashboard.findViewById(R.id.layout_unit).performClick();
        tapInDialog("Imperial");
        until(() -> screen(dashboard).contains("Imperial"));
        // The unit is stored in the backend in lowercase, as imperial.
        assertEquals("imperial", backend.member("ann@example.com").getAsJsonObject("user").get("metric_unit").getAsString());
        until(() -> screen(home).contains("lbs"));
    }

    @Test
    public void supportEmailCarriesTheMemberAndDevice() {
        Activity home = signIn("ann@example.com");
        until(() -> screen(home).contains("Ann Lee"));
        home.findViewById(R.id.cl_support).performClick();
        // The support button starts an intent whose EXTRA_INTENT holds the mailto intent.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@coaching-service.example", mail.getDataString());
        assertEquals("Support enquiry", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body carries the member's name and email on consecutive lines, plus the app version
        // line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Ann Lee\nann@example.com"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.0(1)"));
    }
}
