/*
 * Fills InputNumberDialogFragment's title, text field and two buttons by id from the inflated
 * root, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or has
 * the wrong view type. unbind works once: it nulls target first, so a repeated call throws.
 */
package com.taldavia.themethod.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class InputNumberDialogFragment_ViewBinding implements Unbinder {
  private InputNumberDialogFragment target;

  public InputNumberDialogFragment_ViewBinding(InputNumberDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    InputNumberDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
