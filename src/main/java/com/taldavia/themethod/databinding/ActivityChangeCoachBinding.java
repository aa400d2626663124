/*
 * Gives typed access to the views of the activity_change_coach layout, either by inflating the
 * layout or by binding a view that was already inflated from it. All public static methods end in
 * ViewDataBinding: inflateInternal receives this layout's resource id, and the shorter overloads
 * supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views, including the
 * coachName text view, and passes them to the protected constructor, which stores them in final
 * fields set once per binding.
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

public abstract class ActivityChangeCoachBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView coachName;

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
  public final ImageView userProfilePicture;

  /**
   * A subclass calls this with views in the order declared here. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected ActivityChangeCoachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView btnSubmit, TextView coachName, CardView cvUserPicture,
      EditText editText, ConstraintLayout layoutBase, ConstraintLayout layoutProfile,
      CardView layoutViews, ConstraintLayout topBar, ImageView userProfilePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.coachName = coachName;
    this.cvUserPicture = cvUserPicture;
    this.editText = editText;
    this.layoutBase = layoutBase;
    this.layoutProfile = layoutProfile;
    this.layoutViews = layoutViews;
    this.topBar = topBar;
    this.userProfilePicture = userProfilePicture;
  }

  /**
   * Inflates under root as the parent. With attachToRoot true the tree is added to root; otherwise
   * root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityChangeCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component unchanged to inflateInternal along with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeCoachBinding>inflateInternal(inflater, R.layout.activity_change_coach, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityChangeCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeCoachBinding>inflateInternal(inflater, R.layout.activity_change_coach, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one, using the default
   * component.
   */
  public static ActivityChangeCoachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeCoachBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to this layout's binding
    // class.
    return (ActivityChangeCoachBinding)bind(component, view, R.layout.activity_change_coach);
  }
}
