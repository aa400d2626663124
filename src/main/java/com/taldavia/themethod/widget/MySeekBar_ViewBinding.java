/*
 * Copies the seek bar and its seven label TextViews out of a source view into MySeekBar's
 * package-visible fields, using the required-view lookup, which expects each id to be present with
 * the given type. Unbind nulls the target reference before clearing the fields, so a second unbind
 * throws IllegalStateException.
 */
package com.taldavia.themethod.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class MySeekBar_ViewBinding implements Unbinder {
  private MySeekBar target;

  public MySeekBar_ViewBinding(MySeekBar target) {
    // The view is its own source, so the ids are looked up among MySeekBar's inflated children.
    this(target, target);
  }

  public MySeekBar_ViewBinding(MySeekBar target, View source) {
    this.target = target;

    // Each string names the field for the lookup's error message when the view is absent or of
    // another type.
    target.mySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mySeekBar'", SeekBar.class);
    target.tvStallNum1 = Utils.findRequiredViewAsType(source, R.id.stall_num1, "field 'tvStallNum1'", TextView.class);
    target.tvStallNum2 = Utils.findRequiredViewAsType(source, R.id.stall_num2, "field 'tvStallNum2'", TextView.class);
    target.tvStallNum3 = Utils.findRequiredViewAsType(source, R.id.stall_num3, "field 'tvStallNum3'", TextView.class);
    target.tvStallNum4 = Utils.findRequiredViewAsType(source, R.id.stall_num4, "field 'tvStallNum4'", TextView.class);
    target.tvStallNum5 = Utils.findRequiredViewAsType(source, R.id.stall_num5, "field 'tvStallNum5'", TextView.class);
    target.tvStallNum1Instruction = Utils.findRequiredViewAsType(source, R.id.stall_num1_instruction, "field 'tvStallNum1Instruction'", TextView.class);
    target.tvStallNum5Instruction = Utils.findRequiredViewAsType(source, R.id.stall_num5_instruction, "field 'tvStallNum5Instruction'", TextView.class);
  }

  @Override
  public void unbind() {
    MySeekBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySeekBar = null;
    target.tvStallNum1 = null;
    target.tvStallNum2 = null;
    target.tvStallNum3 = null;
    target.tvStallNum4 = null;
    target.tvStallNum5 = null;
    target.tvStallNum1Instruction = null;
    target.tvStallNum5Instruction = null;
  }
}
