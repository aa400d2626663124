/*
 * Finds the comment box and toolbar of CommentActivity by id and assigns them to its
 * package-private fields, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the root, which is the path ButterKnife.bind(this) takes for an activity.
 */
package com.taldavia.themethod.module.checkin;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComments'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Calling unbind twice is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComments = null;
    target.toolbar = null;
  }
}
