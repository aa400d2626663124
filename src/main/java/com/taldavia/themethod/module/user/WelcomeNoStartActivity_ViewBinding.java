/*
 * Connects WelcomeNoStartActivity's two text views, background image and close button to views in
 * its layout, and clears them on unbind. The one-argument constructor searches the activity's
 * decor view. The other constructor searches the supplied root. Each lookup throws if the ID is
 * missing or the view has a different type, naming the field in the message.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class WelcomeNoStartActivity_ViewBinding implements Unbinder {
  private WelcomeNoStartActivity target;

  public WelcomeNoStartActivity_ViewBinding(WelcomeNoStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeNoStartActivity_ViewBinding(WelcomeNoStartActivity target, View source) {
    this.target = target;

    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvCoachWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tv_coach_welcome_message, "field 'tvCoachWelcomeMessage'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  public void unbind() {
    WelcomeNoStartActivity target = this.target;
    // A second unbind fails fast, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoachName = null;
    target.tvCoachWelcomeMessage = null;
    target.imgBackground = null;
    target.btnClose = null;
  }
}
