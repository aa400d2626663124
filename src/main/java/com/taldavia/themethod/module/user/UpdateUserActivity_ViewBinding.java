/*
 * Looks up the views of the user update screen, stores them in that activity's fields, and sets
 * the fields back to null on unbind. ButterKnife.bind on the activity finds this class by its
 * name. The lookups only succeed once the activity's layout has been set. Both constructors end in
 * the same lookups, and unbind can succeed only once per construction.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  private UpdateUserActivity target;

  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view tree or the view is not of the stated
    // class, and the quoted text names the field in that error.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDOB'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.cvUserPicture = Utils.findRequiredViewAsType(source, R.id.cv_user_picture, "field 'cvUserPicture'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.etFirstName = null;
    target.etLastName = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.etEmail = null;
    target.btnSave = null;
    target.imgPicture = null;
    target.toolbar = null;
    target.cvUserPicture = null;
  }
}
