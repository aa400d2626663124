/*
 * Holds typed references for fragment_update_membership, including four nested bindings for the
 * included membership buttons. A subclass finds the views and nested bindings and passes them to
 * the constructor. The constructor stores each one and links every nested binding to this one.
 */
package com.taldavia.themethod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of fragment_update_membership: four membership buttons, each an
 * included item_button_membership inside its own FrameLayout.
 */
public abstract class FragmentUpdateMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView banner;

  @NonNull
  public final ItemButtonMembershipBinding cancelMembership;

  @NonNull
  public final ItemButtonMembershipBinding changeCoach;

  @NonNull
  public final ItemButtonMembershipBinding changeMembership;

  @NonNull
  public final ConstraintLayout layoutBase;

  @NonNull
  public final FrameLayout layoutCancelMembership;

  @NonNull
  public final FrameLayout layoutChangeCoach;

  @NonNull
  public final FrameLayout layoutChangeMembership;

  @NonNull
  public final FrameLayout layoutPauseMembership;

  @NonNull
  public final ItemButtonMembershipBinding pauseMembership;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Parameters follow alphabetical field order. Four of them share ItemButtonMembershipBinding,
   * four share FrameLayout and two share ConstraintLayout, so arguments swapped within a type
   * still compile.
   */
  protected FragmentUpdateMembershipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView banner, ItemButtonMembershipBinding cancelMembership,
      ItemButtonMembershipBinding changeCoach, ItemButtonMembershipBinding changeMembership,
      ConstraintLayout layoutBase, FrameLayout layoutCancelMembership,
      FrameLayout layoutChangeCoach, FrameLayout layoutChangeMembership,
      FrameLayout layoutPauseMembership, ItemButtonMembershipBinding pauseMembership,
      ConstraintLayout topBar) {
    // Each nested binding is registered right after its field is set, which makes this binding its
    // container. Rebind requests from the included layout then go through this binding instead of
    // running alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cancelMembership = cancelMembership;
    setContainedBinding(this.cancelMembership);
    this.changeCoach = changeCoach;
    setContainedBinding(this.changeCoach);
    this.changeMembership = changeMembership;
    setContainedBinding(this.changeMembership);
    this.layoutBase = layoutBase;
    this.layoutCancelMembership = layoutCancelMembership;
    this.layoutChangeCoach = layoutChangeCoach;
    this.layoutChangeMembership = layoutChangeMembership;
    this.layoutPauseMembership = layoutPauseMembership;
    this.pauseMembership = pauseMembership;
    setContainedBinding(this.pauseMembership);
    this.topBar = topBar;
  }
}
