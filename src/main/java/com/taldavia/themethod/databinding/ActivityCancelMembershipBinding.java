/*
 * Gives typed access to the views of the activity_cancel_membership layout, either by inflating
 * that layout or by wrapping a view that was already inflated from it. Every public static method
 * ends in ViewDataBinding: the inflate forms call inflateInternal with this layout's resource id,
 * and the bind forms call the library's bind. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component. A concrete subclass locates the views
 * and passes them to the protected constructor, which stores each one in a final field, so the
 * references are set once per binding.
 */
package com.taldavia.themethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.R;

public abstract class ActivityCancelMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CardView cvUserPicture;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout layoutBase;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final CardView layoutViews;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfilePicture;

  /**
   * Only a subclass can call this. Each view argument is stored in the field of the same name.
   * _localFieldCount tells the base class how many observable fields the layout watches.
   */
  protected ActivityCancelMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView btnSubmit, CardView cvUserPicture, EditText editText,
      ConstraintLayout layoutBase, ConstraintLayout layoutProfile, CardView layoutViews,
      ConstraintLayout topBar, TextView userName, ImageView userProfilePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.cvUserPicture = cvUserPicture;
    this.editText = editText;
    this.layoutBase = layoutBase;
    this.layoutProfile = layoutProfile;
    this.layoutViews = layoutViews;
    this.topBar = topBar;
    this.userName = userName;
    this.userProfilePicture = userProfilePicture;
  }

  /**
   * Inflates the layout using root as the parent. With attachToRoot true, the new tree is added to
   * root; otherwise root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityCancelMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component, which is passed straight to inflateInternal
   * together with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityCancelMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelMembershipBinding>inflateInternal(inflater, R.layout.activity_cancel_membership, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the new root view gets no layout parameters until
   * it is added to a container.
   */
  @NonNull
  public static ActivityCancelMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelMembershipBinding>inflateInternal(inflater, R.layout.activity_cancel_membership, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCancelMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelMembershipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, so the result is cast to this
    // layout's binding class.
    return (ActivityCancelMembershipBinding)bind(component, view, R.layout.activity_cancel_membership);
  }
}
