/*
 * Binds WelcomeNoCoachActivity's three button fields to views and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor
 * searches whatever root view it is given. Each lookup requires a view with that ID to exist and
 * to be a Button.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class WelcomeNoCoachActivity_ViewBinding implements Unbinder {
  private WelcomeNoCoachActivity target;

  public WelcomeNoCoachActivity_ViewBinding(WelcomeNoCoachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeNoCoachActivity_ViewBinding(WelcomeNoCoachActivity target, View source) {
    this.target = target;

    target.btnReadNow = Utils.findRequiredViewAsType(source, R.id.btn_read_now, "field 'btnReadNow'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    WelcomeNoCoachActivity target = this.target;
    // Unbinding is allowed once. Clearing target first makes a second call throw instead of
    // silently re-nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReadNow = null;
    target.btnClose = null;
    target.btnBack = null;
  }
}
