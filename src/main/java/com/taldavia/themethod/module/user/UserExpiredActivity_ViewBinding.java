/*
 * Binds the support and close buttons of the expired-user screen to its fields, and clears them on
 * unbind.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class UserExpiredActivity_ViewBinding implements Unbinder {
  private UserExpiredActivity target;

  @UiThread
  public UserExpiredActivity_ViewBinding(UserExpiredActivity target) {
    // The window's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserExpiredActivity_ViewBinding(UserExpiredActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Button, naming the field in the message.
    target.btnContactSupport = Utils.findRequiredViewAsType(source, R.id.btn_contact_support, "field 'btnContactSupport'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserExpiredActivity target = this.target;
    // A cleared target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContactSupport = null;
    target.btnClose = null;
  }
}
