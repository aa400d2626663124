/*
 * Copies the fragment's bed-time TimePicker and label TextView out of a source view into the
 * fragment's fields when constructed, and nulls those fields on unbind. Unbind clears the stored
 * target first, so a second call throws IllegalStateException instead of touching the fragment
 * again.
 */
package com.taldavia.themethod.view;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class TimePickerFragment_ViewBinding implements Unbinder {
  private TimePickerFragment target;

  public TimePickerFragment_ViewBinding(TimePickerFragment target, View source) {
    this.target = target;

    target.tpBedTime = Utils.findRequiredViewAsType(source, R.id.tp_bed_time, "field 'tpBedTime'", TimePicker.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.tv_bed_time_label, "field 'labelName'", TextView.class);
  }

  @Override
  public void unbind() {
    TimePickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpBedTime = null;
    target.labelName = null;
  }
}
