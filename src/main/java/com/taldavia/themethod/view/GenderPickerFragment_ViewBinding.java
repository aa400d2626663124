/*
 * Fills the three view fields of GenderPickerFragment by id from an inflated view and later clears
 * them. The constructor looks up each id with findRequiredViewAsType, which throws when the view
 * is missing or has the wrong type. Call unbind only once: it nulls the fields and drops target,
 * so a second call throws.
 */
package com.taldavia.themethod.view;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class GenderPickerFragment_ViewBinding implements Unbinder {
  private GenderPickerFragment target;

  public GenderPickerFragment_ViewBinding(GenderPickerFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.npGender = Utils.findRequiredViewAsType(source, R.id.np_gender, "field 'npGender'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    GenderPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSave = null;
    target.npGender = null;
  }
}
