/*
 * Finds a library row's image, caption and card views in the source view and assigns them to the
 * holder, then clears them again in unbind. Each lookup requires its id to exist with the expected
 * view type.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class ImageLibraryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageLibraryRecyclerAdapter.ViewHolder target;

  @UiThread
  public ImageLibraryRecyclerAdapter$ViewHolder_ViewBinding(ImageLibraryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgLibrary = Utils.findRequiredViewAsType(source, R.id.img_library, "field 'imgLibrary'", ImageView.class);
    target.tvLibrary = Utils.findRequiredViewAsType(source, R.id.tv_library, "field 'tvLibrary'", TextView.class);
    target.cvImgLibrary = Utils.findRequiredViewAsType(source, R.id.cv_image_library, "field 'cvImgLibrary'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryRecyclerAdapter.ViewHolder target = this.target;
    // Reading and clearing target before nulling the fields makes a second unbind throw rather
    // than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLibrary = null;
    target.tvLibrary = null;
    target.cvImgLibrary = null;
  }
}
