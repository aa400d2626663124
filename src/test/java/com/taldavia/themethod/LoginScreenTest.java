package com.taldavia.themethod;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavia.themethod.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Test
    public void launcherShowsTheSignInForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.email);
        EditText password = activity.findViewById(R.id.password);
        Button login = activity.findViewById(R.id.btn_login);
        TextView forgot = activity.findViewById(R.id.btn_forgot_pwd);
        assertEquals("Log in", login.getText().toString());
        assertEquals("Forgot password?", forgot.getText().toString());
        assertEquals("", email.getText().toString() + password.getText());
    }
}
