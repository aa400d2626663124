/*
 * Looks up a feedback row's coach-name text, created text and root layout in the source view and
 * stores them on the holder; unbind later nulls them. The holder reference is dropped first, so a
 * repeated unbind throws.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class FeedbackListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackListRecyclerAdapter.ViewHolder target;

  @UiThread
  public FeedbackListRecyclerAdapter$ViewHolder_ViewBinding(FeedbackListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, so the
    // layout must contain all three ids.
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tvCreated'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoachName = null;
    target.tvCreated = null;
    target.clRoot = null;
  }
}
