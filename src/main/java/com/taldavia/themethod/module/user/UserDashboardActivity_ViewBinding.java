/*
 * Looks up the dashboard's fourteen views, assigns them to the activity's fields, and sets them
 * all back to null on unbind. ButterKnife.bind in the activity's onCreate reaches this class by
 * name. The activity's click switch compares against the same ids used here, so renaming an id
 * means changing both places.
 */
package com.taldavia.themethod.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class UserDashboardActivity_ViewBinding implements Unbinder {
  private UserDashboardActivity target;

  @UiThread
  public UserDashboardActivity_ViewBinding(UserDashboardActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDashboardActivity_ViewBinding(UserDashboardActivity target, View source) {
    this.target = target;

    // Any id missing from the window, or bound to another view class, makes construction throw, so
    // the activity fails in onCreate.
    target.imgUserPicture = Utils.findRequiredViewAsType(source, R.id.user_profile_picture, "field 'imgUserPicture'", ImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'tvLastName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.dob, "field 'tvDOB'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'tvEmail'", TextView.class);
    target.cvUserSetting = Utils.findRequiredViewAsType(source, R.id.cv_user_setting, "field 'cvUserSetting'", CardView.class);
    // Some field names differ from their ids: logout feeds tvLogout, layout_update feeds
    // updateDetails, and layout_update_membership feeds updateMembership.
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'tvLogout'", TextView.class);
    target.tvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measurement, "field 'tvUnitOfMeasurement'", TextView.class);
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", ConstraintLayout.class);
    target.layoutUnit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'layoutUnit'", ConstraintLayout.class);
    target.cvUserPicture = Utils.findRequiredViewAsType(source, R.id.cv_user_picture, "field 'cvUserPicture'", CardView.class);
    target.updateMembership = Utils.findRequiredViewAsType(source, R.id.layout_update_membership, "field 'updateMembership'", ConstraintLayout.class);
    target.updateDetails = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'updateDetails'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDashboardActivity target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so view access after unbind would throw
    // NullPointerException.
    target.imgUserPicture = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.tvEmail = null;
    target.cvUserSetting = null;
    target.tvLogout = null;
    target.tvUnitOfMeasurement = null;
    target.layoutPassword = null;
    target.layoutUnit = null;
    target.cvUserPicture = null;
    target.updateMembership = null;
    target.updateDetails = null;
  }
}
