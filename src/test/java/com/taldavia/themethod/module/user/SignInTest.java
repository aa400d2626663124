/*
 * Covers the login form, where each account state is routed after sign-in, the login error
 * dialogs, the forgotten-password screen and logout. Two tests build LoginActivity or
 * UserDashboardActivity through an ActivityController so they can destroy the screen themselves.
 * They then check that work started before the destroy still reaches backend and Global. The other
 * tests use open, signIn and follow and check dialogs, toasts and member JSON. Network failure
 * cases run inside offline(...).
 */
package com.taldavia.themethod.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.utils.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J1 log in, J2 forgotten password, J8 log out. */
public class SignInTest extends AppTestBase {
    @Test
    public void loginScreenShowsItsForm() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertEquals("Email", ((EditText) login.findViewById(R.id.email)).getHint().toString());
        assertEquals("Password", ((EditText) login.findViewById(R.id.password)).getHint().toString());
        // The screen text ends with the login button and then the forgot-password link.
        assertTrue(screen(login).endsWith("Log in\nForgot password?"));
    }

    @Test
    public void startedMemberLandsOnTheTabsAndRegistersTheDevice() {
        // A controller is used instead of open so that the test can drive the login screen's
        // lifecycle itself.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.email)).setText(" ann@example.com ");
        ((EditText) login.get().findViewById(R.id.password)).setText("secret1");
        // The email has spaces around it and sign-in still succeeds.
        login.get().findViewById(R.id.btn_login).performClick();
        until(() -> login.get().isFinishing());
        // the finished login screen is destroyed as the system does; registration still arrives
        login.pause().stop().destroy();
        Activity home = openIntent(shadowOf(login.get()).getNextStartedActivity());
        assertTrue(home instanceof MainActivity);
        // Device registration is checked only after the login screen is destroyed. Exactly one
        // device entry must exist, and it must equal the token held in Global.
        until(() -> backend.member("ann@example.com").getAsJsonArray("devices").size() == 1);
        assertEquals(Global.getDeviceToken(), backend.member("ann@example.com").getAsJsonArray("devices").get(0).getAsString());
        until(() -> screen(home).contains("Ann Lee"));
    }

    @Test
    public void eachAccountStateRoutesToItsScreen() {
        // Each of these fixture accounts lands directly on its own state screen instead of on
        // MainActivity.
        assertTrue(signIn("nora@example.com") instanceof WelcomeNoCoachActivity);
        assertTrue(signIn("liam@example.com") instanceof WelcomeNoStartActivity);
        assertTrue(signIn("carl@example.com") instanceof UserCancelledActivity);
    }

    /**
     * Each attempt opens a fresh login screen, so text and dialogs from earlier attempts do not
     * carry over.
     */
    private LoginActivity tryLogin(String email, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void serverErrorsShowTheirDialogs() throws Exception {
        // Blank fields are refused with the blank-input dialog.
        tryLogin("", "");
        until(() -> dialog().contains("Email or password can not be blank"));

        // An address without @ gets the invalid-email dialog.
        tryLogin("ann.example.com", "secret1");
        until(() -> dialog().contains("Invalid email\nPlease check the email address and try again."));

        LoginActivity login = tryLogin("ann@example.com", "wrong-password");
        until(() -> dialog().contains("Invalid password"));
        // The wrong-password dialog offers a Forgot password button that starts
        // ForgotPasswordActivity.
        tapInDialog("Forgot password");
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        offline(() -> {
            tryLogin("ann@example.com", "secret1");
            until(() -> "Network error. Try again".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void forgottenPasswordSendsTheResetLink() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_forgot_pwd).performClick();
        Activity forgot = follow(login);
        ((EditText) forgot.findViewById(R.id.tv_email)).setText("nobody@example.com");
        // An unknown address gets an invalid-email dialog, and the screen stays usable for a
        // second try after Try again.
        forgot.findViewById(R.id.btn_send).performClick();
        until(() -> dialog().contains("Invalid email\nPlease enter a correct email address."));
        tapInDialog("Try again");

        ((EditText) forgot.findViewById(R.id.tv_email)).setText("ann@example.com");
        forgot.findViewById(R.id.btn_send).performClick();
        until(() -> dialog().contains("A reset link has been sent to ann@example.com"));
        assertTrue(backend.member("ann@example.com").get("reset_requested").getAsBoolean());
        tapInDialog("OK");
        // Dismissing the success dialog with OK starts the login screen.
        assertTrue(follow(forgot) instanceof LoginActivity);
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        signIn("ann@example.com");
        // The dashboard is built through a controller so that the test can destroy it right after
        // logout.
        ActivityController<UserDashboardActivity> dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup();
        until(() -> screen(dashboard.get()).contains("ann@example.com"));
        // A backend delay is set before logout, and the server-side checks below must still hold
        // even though the dashboard has already been destroyed.
        backend.delay(300);
        dashboard.get().findViewById(R.id.logout).performClick();
        assertTrue(follow(dashboard.get()) instanceof LoginActivity);
        // the new task replaces the dashboard at once
        dashboard.pause().stop().destroy();
        // After logout the local user and device token are gone, the backend has no devices, and
        // the member's current access_token is no longer in its tokens list.
        until(() -> !Global.currentUserPresent());
        assertEquals(null, Global.getDeviceToken());
        assertEquals(0, backend.member("ann@example.com").getAsJsonArray("devices").size());
        assertFalse(backend.member("ann@example.com").getAsJsonArray("tokens").contains(backend.member("ann@example.com").getAsJsonObject("user").get("access_token")));

        // In the second round the logout happens offline, yet the local user and device token are
        // still cleared.
        signIn("ann@example.com");
        ActivityController<UserDashboardActivity> again = Robolectric.buildActivity(UserDashboardActivity.class).setup();
        until(() -> screen(again.get()).contains("ann@example.com"));
        offline(() -> {
            again.get().findViewById(R.id.logout).performClick();
            assertTrue(follow(again.get()) instanceof LoginActivity);
            again.pause().stop().destroy();
            until(() -> !Global.currentUserPresent());
        });
        assertEquals(null, Global.getDeviceToken());
    }
}
