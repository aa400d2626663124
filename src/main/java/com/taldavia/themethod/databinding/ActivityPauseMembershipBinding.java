/*
 * Gives typed access to the views of the activity_pause_membership layout, either by inflating it
 * or by wrapping a view already inflated from it. The static methods all delegate to
 * ViewDataBinding: inflateInternal is called with this layout's resource id, bind with the same id
 * for existing views, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views, including a
 * MaterialCalendarView, and passes them to the protected constructor. The constructor stores them
 * in final fields, so each reference is set once per binding.
 */
package com.taldavia.themethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.R;
import com.test.mycalendar.MaterialCalendarView;

public abstract class ActivityPauseMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The four bullet fields are plain View objects, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View bulletFour;

  @NonNull
  public final View bulletOne;

  @NonNull
  public final View bulletThree;

  @NonNull
  public final View bulletTwo;

  /**
   * The calendar widget comes from the imported com.test.mycalendar package rather than from the
   * Android framework.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ConstraintLayout layoutBase;

  @NonNull
  public final ConstraintLayout layoutSelectableCalendar;

  @NonNull
  public final CardView layoutViews;

  @NonNull
  public final CardView layoutViews2;

  /**
   * The staring fields are TextViews that pair by name with the bullet views.
   */
  @NonNull
  public final TextView staringFour;

  @NonNull
  public final TextView staringOne;

  @NonNull
  public final TextView staringThree;

  @NonNull
  public final TextView staringTwo;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCurrentDetails;

  /**
   * Only a subclass calls this. The parameters are in alphabetical field order, so the caller must
   * pass the views in that order. Each argument is stored in the field of the same name.
   */
  protected ActivityPauseMembershipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBack, TextView btnSubmit, View bulletFour, View bulletOne,
      View bulletThree, View bulletTwo, MaterialCalendarView calendarView,
      ConstraintLayout layoutBase, ConstraintLayout layoutSelectableCalendar,
      CardView layoutViews, CardView layoutViews2, TextView staringFour, TextView staringOne,
      TextView staringThree, TextView staringTwo, ConstraintLayout topBar,
      TextView tvCurrentDetails) {
    // _localFieldCount tells the base class how many observable fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.bulletFour = bulletFour;
    this.bulletOne = bulletOne;
    this.bulletThree = bulletThree;
    this.bulletTwo = bulletTwo;
    this.calendarView = calendarView;
    this.layoutBase = layoutBase;
    this.layoutSelectableCalendar = layoutSelectableCalendar;
    this.layoutViews = layoutViews;
    this.layoutViews2 = layoutViews2;
    this.staringFour = staringFour;
    this.staringOne = staringOne;
    this.staringThree = staringThree;
    this.staringTwo = staringTwo;
    this.topBar = topBar;
    this.tvCurrentDetails = tvCurrentDetails;
  }

  /**
   * Inflates under root as the parent. With attachToRoot true the tree is added to root; otherwise
   * root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityPauseMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the caller's component unchanged to inflateInternal along with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityPauseMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPauseMembershipBinding>inflateInternal(inflater, R.layout.activity_pause_membership, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityPauseMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPauseMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPauseMembershipBinding>inflateInternal(inflater, R.layout.activity_pause_membership, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating one, using the default component.
   */
  public static ActivityPauseMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPauseMembershipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to this layout's binding
    // class.
    return (ActivityPauseMembershipBinding)bind(component, view, R.layout.activity_pause_membership);
  }
}
