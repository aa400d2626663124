/*
 * Finds the toolbar, title, refresh layout and recycler of CheckinListFragment by id in the given
 * root view and writes them into its package-private fields. unbind sets those fields back to
 * null. ButterKnife.bind(this, view) reaches this class by its name, and each lookup fails if a
 * view is missing or has the wrong type.
 */
package com.taldavia.themethod.module.checkin;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class CheckinListFragment_ViewBinding implements Unbinder {
  private CheckinListFragment target;

  public CheckinListFragment_ViewBinding(CheckinListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckinListFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.swipeRefresh = null;
    target.recycler = null;
  }
}
