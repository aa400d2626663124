package com.taldavia.themethod.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.MainActivity;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void startedMemberLandsOnTheTabsAndRegistersTheDevice() {
        Activity home = signIn("ann@example.com");
        assertTrue(home instanceof MainActivity);
        until(() -> backend.member("ann@example.com").getAsJsonArray("devices").size() == 1);
        until(() -> screen(home).contains("Ann Lee"));
    }
}
