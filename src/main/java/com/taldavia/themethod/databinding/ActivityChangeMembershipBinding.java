/*
 * Gives typed access to the views of the activity_change_membership layout, either by inflating it
 * or by wrapping a view already inflated from it. All the public static methods go through
 * ViewDataBinding: inflateInternal receives this layout's resource id, bind receives it for
 * existing views, and the shorter overloads supply DataBindingUtil.getDefaultComponent(). A
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * them in final fields set once per binding. Views with no specific widget class in the layout are
 * exposed as plain View fields.
 */
package com.taldavia.themethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.R;

public abstract class ActivityChangeMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bulletOne;

  @NonNull
  public final View bulletTwo;

  @NonNull
  public final CardView cvUserPicture;

  /**
   * The Spinner itself. Adapter and selection handling are left to the code that uses this
   * binding.
   */
  @NonNull
  public final Spinner dropdown;

  @NonNull
  public final ConstraintLayout layoutBase;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final CardView layoutViews;

  /**
   * A second card, distinct from layoutViews.
   */
  @NonNull
  public final CardView layoutViews2;

  /**
   * Typed as a plain View, separate from the dropdown Spinner it is named after.
   */
  @NonNull
  public final View spinnerFrame;

  @NonNull
  public final TextView stringOne;

  @NonNull
  public final TextView stringTwo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCurrentDetails;

  @NonNull
  public final TextView tvNextCheck;

  @NonNull
  public final TextView tvNextCheckDate;

  @NonNull
  public final TextView tvNextPayment;

  @NonNull
  public final TextView tvNextPaymentDate;

  @NonNull
  public final TextView tvUpdateDetails;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfilePicture;

  /**
   * Only a subclass calls this. The parameters follow alphabetical field order, so callers must
   * match that order rather than the order of the views in the layout. Each argument is stored in
   * the field of the same name.
   */
  protected ActivityChangeMembershipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBack, TextView btnSubmit, View bulletOne, View bulletTwo,
      CardView cvUserPicture, Spinner dropdown, ConstraintLayout layoutBase,
      ConstraintLayout layoutProfile, CardView layoutViews, CardView layoutViews2,
      View spinnerFrame, TextView stringOne, TextView stringTwo, TextView title,
      ConstraintLayout topBar, TextView tvCurrentDetails, TextView tvNextCheck,
      TextView tvNextCheckDate, TextView tvNextPayment, TextView tvNextPaymentDate,
      TextView tvUpdateDetails, TextView userName, ImageView userProfilePicture) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.bulletOne = bulletOne;
    this.bulletTwo = bulletTwo;
    this.cvUserPicture = cvUserPicture;
    this.dropdown = dropdown;
    this.layoutBase = layoutBase;
    this.layoutProfile = layoutProfile;
    this.layoutViews = layoutViews;
    this.layoutViews2 = layoutViews2;
    this.spinnerFrame = spinnerFrame;
    this.stringOne = stringOne;
    this.stringTwo = stringTwo;
    this.title = title;
    this.topBar = topBar;
    this.tvCurrentDetails = tvCurrentDetails;
    this.tvNextCheck = tvNextCheck;
    this.tvNextCheckDate = tvNextCheckDate;
    this.tvNextPayment = tvNextPayment;
    this.tvNextPaymentDate = tvNextPaymentDate;
    this.tvUpdateDetails = tvUpdateDetails;
    this.userName = userName;
    this.userProfilePicture = userProfilePicture;
  }

  /**
   * Inflates using root as the parent. With attachToRoot true the tree is added to root; otherwise
   * root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityChangeMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component to inflateInternal along with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeMembershipBinding>inflateInternal(inflater, R.layout.activity_change_membership, root, attachToRoot, component);
  }

  /**
   * Uses no parent and attachToRoot false, so the returned root has no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityChangeMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeMembershipBinding>inflateInternal(inflater, R.layout.activity_change_membership, null, false, component);
  }

  /**
   * Binds an existing view from this layout using the default component instead of inflating a new
   * one.
   */
  public static ActivityChangeMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeMembershipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to this binding class.
    return (ActivityChangeMembershipBinding)bind(component, view, R.layout.activity_change_membership);
  }
}
