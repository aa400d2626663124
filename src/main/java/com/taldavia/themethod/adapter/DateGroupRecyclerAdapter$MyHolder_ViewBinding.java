/*
 * Connects a date-group row holder to its card view and its date text view by id, and lets those
 * views be released again. The constructor fills both holder fields from the source view, and
 * unbind clears them; unbind may run only once.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class DateGroupRecyclerAdapter$MyHolder_ViewBinding implements Unbinder {
  private DateGroupRecyclerAdapter.MyHolder target;

  @UiThread
  public DateGroupRecyclerAdapter$MyHolder_ViewBinding(DateGroupRecyclerAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.cardViewDate = Utils.findRequiredViewAsType(source, R.id.cv_date, "field 'cardViewDate'", CardView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'textViewDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateGroupRecyclerAdapter.MyHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewDate = null;
    target.textViewDate = null;
  }
}
