/*
 * Connects BasicDialogFragment's six view fields to views found by ID in the inflated root, and
 * clears them on unbind. The constructor fails through findRequiredViewAsType when an ID is
 * missing or its view has the wrong type, naming the field in the message. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.taldavia.themethod.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class BasicDialogFragment_ViewBinding implements Unbinder {
  private BasicDialogFragment target;

  public BasicDialogFragment_ViewBinding(BasicDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.tvDivider1 = Utils.findRequiredViewAsType(source, R.id.tv_divider1, "field 'tvDivider1'", TextView.class);
    target.tvDivider2 = Utils.findRequiredViewAsType(source, R.id.tv_divider2, "field 'tvDivider2'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so that a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btn1 = null;
    target.btn2 = null;
    target.tvDivider1 = null;
    target.tvDivider2 = null;
  }
}
