/*
 * Binds the change password activity's three password fields, forgot and change buttons, profile
 * image and toolbar, and unbind clears them. Either constructor works; the one-argument form
 * searches the activity's decor view, so setContentView must already have run.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The window's decor view is used as the search root for every lookup.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing or has the wrong type, the lookup throws and names the field, leaving
   * earlier fields assigned.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'etCurrentPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etRepeatNewPwd = Utils.findRequiredViewAsType(source, R.id.et_repeat_new_pwd, "field 'etRepeatNewPwd'", EditText.class);
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btnForgot'", Button.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.user_profile_picture, "field 'imgPicture'", ImageView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing the target first means that a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPwd = null;
    target.etNewPwd = null;
    target.etRepeatNewPwd = null;
    target.btnForgot = null;
    target.imgPicture = null;
    target.btnChange = null;
    target.toolbar = null;
  }
}
