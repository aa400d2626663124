/*
 * Holds the three id-bearing views of activity_update_membership as final fields. A subclass
 * constructor fills them once, after it has found the views.
 */
package com.taldavia.themethod.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Typed references to the id-bearing views of R.layout.activity_update_membership.
 */
public abstract class ActivityUpdateMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the shown subclass passes 0. banner,
   * recyclerView and swipeRefreshLayout are stored as given.
   */
  protected ActivityUpdateMembershipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView banner, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
