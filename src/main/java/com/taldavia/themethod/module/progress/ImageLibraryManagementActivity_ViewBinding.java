/*
 * Looks up every view the image library management activity uses, by resource id, and stores each
 * one in the activity's package-visible fields; unbind later clears those same fields. The
 * one-argument constructor takes the activity's window decor view as the root and hands off to the
 * two-argument constructor, which does all of the lookups in a fixed order. If any id is missing,
 * or its view has a different type, the lookup throws and the fields already assigned stay set.
 * The held target reference is the only state, and unbind clears it first so that a second call
 * fails.
 */
package com.taldavia.themethod.module.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class ImageLibraryManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ImageLibraryManagementActivity target;

  /**
   * Works only after the activity has called setContentView, because every lookup searches under
   * the window's decor view.
   */
  public ImageLibraryManagementActivity_ViewBinding(ImageLibraryManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's Utils helper, which throws an IllegalStateException
   * naming the quoted field if the id is absent or the view's type does not match.
   */
  public ImageLibraryManagementActivity_ViewBinding(ImageLibraryManagementActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // The image views come in a set of eight: front, side, back, then options one to five.
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.imgSide = Utils.findRequiredViewAsType(source, R.id.img_side, "field 'imgSide'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgOption1 = Utils.findRequiredViewAsType(source, R.id.img_option_1, "field 'imgOption1'", ImageView.class);
    target.imgOption2 = Utils.findRequiredViewAsType(source, R.id.img_option_2, "field 'imgOption2'", ImageView.class);
    target.imgOption3 = Utils.findRequiredViewAsType(source, R.id.img_option_3, "field 'imgOption3'", ImageView.class);
    target.imgOption4 = Utils.findRequiredViewAsType(source, R.id.img_option_4, "field 'imgOption4'", ImageView.class);
    target.imgOption5 = Utils.findRequiredViewAsType(source, R.id.img_option_5, "field 'imgOption5'", ImageView.class);
    // The eight card views follow the same front, side, back and option one to five order as the
    // images.
    target.cvFrontImage = Utils.findRequiredViewAsType(source, R.id.cv_front_img, "field 'cvFrontImage'", CardView.class);
    target.cvSideImage = Utils.findRequiredViewAsType(source, R.id.cv_side_img, "field 'cvSideImage'", CardView.class);
    target.cvBackImage = Utils.findRequiredViewAsType(source, R.id.cv_back_img, "field 'cvBackImage'", CardView.class);
    target.cvOptionImage1 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_1, "field 'cvOptionImage1'", CardView.class);
    target.cvOptionImage2 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_2, "field 'cvOptionImage2'", CardView.class);
    target.cvOptionImage3 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_3, "field 'cvOptionImage3'", CardView.class);
    target.cvOptionImage4 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_4, "field 'cvOptionImage4'", CardView.class);
    target.cvOptionImage5 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_5, "field 'cvOptionImage5'", CardView.class);
    // The eight linear layouts use the same eight slots, one per image.
    target.llBackGroundFront = Utils.findRequiredViewAsType(source, R.id.ll_background_front, "field 'llBackGroundFront'", LinearLayout.class);
    target.llBackGroundSide = Utils.findRequiredViewAsType(source, R.id.ll_background_side, "field 'llBackGroundSide'", LinearLayout.class);
    target.llBackGroundBack = Utils.findRequiredViewAsType(source, R.id.ll_background_back, "field 'llBackGroundBack'", LinearLayout.class);
    target.llBackGroundOption1 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_1, "field 'llBackGroundOption1'", LinearLayout.class);
    target.llBackGroundOption2 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_2, "field 'llBackGroundOption2'", LinearLayout.class);
    target.llBackGroundOption3 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_3, "field 'llBackGroundOption3'", LinearLayout.class);
    target.llBackGroundOption4 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_4, "field 'llBackGroundOption4'", LinearLayout.class);
    target.llBackGroundOption5 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_5, "field 'llBackGroundOption5'", LinearLayout.class);
    // The eight delete icons close the set, again one per slot, so each slot has an image, card,
    // layout and icon.
    target.icDeleteFront = Utils.findRequiredViewAsType(source, R.id.ic_delete_front, "field 'icDeleteFront'", ImageView.class);
    target.icDeleteSide = Utils.findRequiredViewAsType(source, R.id.ic_delete_side, "field 'icDeleteSide'", ImageView.class);
    target.icDeleteBack = Utils.findRequiredViewAsType(source, R.id.ic_delete_back, "field 'icDeleteBack'", ImageView.class);
    target.icDeleteOption1 = Utils.findRequiredViewAsType(source, R.id.ic_delete_option_1, "field 'icDeleteOption1'", ImageView.class);
    target.icDeleteOption2 = Utils.findRequiredViewAsType(source, R.id.ic_delete_option_2, "field 'icDeleteOption2'", ImageView.class);
    target.icDeleteOption3 = Utils.findRequiredViewAsType(source, R.id.ic_delete_option_3, "field 'icDeleteOption3'", ImageView.class);
    target.icDeleteOption4 = Utils.findRequiredViewAsType(source, R.id.ic_delete_option_4, "field 'icDeleteOption4'", ImageView.class);
    target.icDeleteOption5 = Utils.findRequiredViewAsType(source, R.id.ic_delete_option_5, "field 'icDeleteOption5'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before the views are
    // released.
    ImageLibraryManagementActivity target = this.target;
    // A repeated unbind finds null here and throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds
    // views from this layout.
    target.toolbar = null;
    target.imgFront = null;
    target.imgSide = null;
    target.imgBack = null;
    target.imgOption1 = null;
    target.imgOption2 = null;
    target.imgOption3 = null;
    target.imgOption4 = null;
    target.imgOption5 = null;
    target.cvFrontImage = null;
    target.cvSideImage = null;
    target.cvBackImage = null;
    target.cvOptionImage1 = null;
    target.cvOptionImage2 = null;
    target.cvOptionImage3 = null;
    target.cvOptionImage4 = null;
    target.cvOptionImage5 = null;
    target.llBackGroundFront = null;
    target.llBackGroundSide = null;
    target.llBackGroundBack = null;
    target.llBackGroundOption1 = null;
    target.llBackGroundOption2 = null;
    target.llBackGroundOption3 = null;
    target.llBackGroundOption4 = null;
    target.llBackGroundOption5 = null;
    target.icDeleteFront = null;
    target.icDeleteSide = null;
    target.icDeleteBack = null;
    target.icDeleteOption1 = null;
    target.icDeleteOption2 = null;
    target.icDeleteOption3 = null;
    target.icDeleteOption4 = null;
    target.icDeleteOption5 = null;
  }
}
