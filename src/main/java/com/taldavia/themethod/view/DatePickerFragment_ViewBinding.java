package com.taldavia.themethod.view;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

/**
 * Binds dpDOB to its view id in source and fails if it is missing.
 */
public class DatePickerFragment_ViewBinding implements Unbinder {
  private DatePickerFragment target;

  public DatePickerFragment_ViewBinding(DatePickerFragment target, View source) {
    this.target = target;

    target.dpDOB = Utils.findRequiredViewAsType(source, R.id.dp_dob, "field 'dpDOB'", DatePicker.class);
  }

  /**
   * May run only once, and a second call throws.
   */
  @Override
  public void unbind() {
    DatePickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dpDOB = null;
  }
}
