/*
 * Abstract holder for the six views of the item_button_membership layout. The constructor stores
 * one final reference per view, and the static inflate and bind overloads build an instance
 * through ViewDataBinding for that layout. Overloads without a component argument pass
 * DataBindingUtil's default component on to their deprecated counterparts.
 */
package com.taldavia.themethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldavia.themethod.R;

public abstract class ItemButtonMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertBar;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layoutBase;

  @NonNull
  public final TextView text;

  protected ItemButtonMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertBar, ImageView arrow, CardView cardView, ImageView icon,
      ConstraintLayout layoutBase, TextView text) {
    // _localFieldCount goes straight to ViewDataBinding; the view arguments are stored exactly as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.arrow = arrow;
    this.cardView = cardView;
    this.icon = icon;
    this.layoutBase = layoutBase;
    this.text = text;
  }

  @NonNull
  public static ItemButtonMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the new view, which is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemButtonMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemButtonMembershipBinding>inflateInternal(inflater, R.layout.item_button_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ItemButtonMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemButtonMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemButtonMembershipBinding>inflateInternal(inflater, R.layout.item_button_membership, null, false, component);
  }

  public static ItemButtonMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemButtonMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_button_membership layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ItemButtonMembershipBinding)bind(component, view, R.layout.item_button_membership);
  }
}
