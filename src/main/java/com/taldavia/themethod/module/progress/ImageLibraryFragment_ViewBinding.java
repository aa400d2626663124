/*
 * Binds ImageLibraryFragment's recycler, refresh layout and custom scroll view from the root view
 * passed in, and clears them on unbind. A missing id or mismatched view type makes the constructor
 * throw.
 */
package com.taldavia.themethod.module.progress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;
import com.taldavia.themethod.view.ScrollViewExt;

public class ImageLibraryFragment_ViewBinding implements Unbinder {
  private ImageLibraryFragment target;

  public ImageLibraryFragment_ViewBinding(ImageLibraryFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollImageLibrary = Utils.findRequiredViewAsType(source, R.id.scroll_image_library, "field 'scrollImageLibrary'", ScrollViewExt.class);
  }

  @Override
  public void unbind() {
    ImageLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.scrollImageLibrary = null;
  }
}
