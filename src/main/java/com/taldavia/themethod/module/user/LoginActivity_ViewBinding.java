/*
 * Binds the email field, password field, login button and forgot-password link of LoginActivity by
 * id, then sets those fields back to null in unbind.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source view, lookups use the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The forgot-password control is looked up as a TextView, matching the field's type, not as a
    // Button.
    target.btnForgotPwd = Utils.findRequiredViewAsType(source, R.id.btn_forgot_pwd, "field 'btnForgotPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnForgotPwd = null;
  }
}
