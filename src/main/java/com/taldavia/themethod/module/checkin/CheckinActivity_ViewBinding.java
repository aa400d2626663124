/*
 * Looks up each view of the check-in screen by resource id and stores it in the matching
 * CheckinActivity field, and unbind later sets all those fields back to null. The views fall into
 * groups: five body measurements (value text, unit label, button), five rated categories
 * (MySeekBar, value text, read-more text, comment button) and eight photo slots (card, image,
 * background layout, label). Single views such as the toolbar, check-in card and feedback area
 * complete the set. Every lookup is required, so the layout and these ids must stay in step. The
 * object keeps the activity only between construction and the one allowed unbind call.
 */
package com.taldavia.themethod.module.checkin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.taldavia.themethod.R;
import com.taldavia.themethod.widget.MySeekBar;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind to drop
 * its view references.
 */
public class CheckinActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, which is how a second unbind is detected.
   */
  private CheckinActivity target;

  public CheckinActivity_ViewBinding(CheckinActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all the ids below, because lookups search only within
   * source.
   */
  public CheckinActivity_ViewBinding(CheckinActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent under source or the view cannot be
    // cast to the given class. The description string names the field in that error because ids
    // and field names differ, e.g. unit_chest feeds tvUnitChest.
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", TextView.class);
    target.tvUnitChest = Utils.findRequiredViewAsType(source, R.id.unit_chest, "field 'tvUnitChest'", TextView.class);
    // Measurement rows are bound in the order chest, hips, waist, thigh, bicep, each as value
    // text, unit label and button.
    target.btnChest = Utils.findRequiredViewAsType(source, R.id.btn_chest, "field 'btnChest'", Button.class);
    target.tvHips = Utils.findRequiredViewAsType(source, R.id.tv_hips, "field 'tvHips'", TextView.class);
    target.tvUnitHips = Utils.findRequiredViewAsType(source, R.id.unit_hips, "field 'tvUnitHips'", TextView.class);
    target.btnHips = Utils.findRequiredViewAsType(source, R.id.btn_hips, "field 'btnHips'", Button.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    target.tvUnitWaist = Utils.findRequiredViewAsType(source, R.id.unit_waist, "field 'tvUnitWaist'", TextView.class);
    target.btnWaist = Utils.findRequiredViewAsType(source, R.id.btn_waist, "field 'btnWaist'", Button.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", TextView.class);
    target.tvUnitThigh = Utils.findRequiredViewAsType(source, R.id.unit_thigh, "field 'tvUnitThigh'", TextView.class);
    target.btnThigh = Utils.findRequiredViewAsType(source, R.id.btn_thigh, "field 'btnThigh'", Button.class);
    target.tvBicep = Utils.findRequiredViewAsType(source, R.id.tv_bicep, "field 'tvBicep'", TextView.class);
    target.tvUnitBicep = Utils.findRequiredViewAsType(source, R.id.unit_bicep, "field 'tvUnitBicep'", TextView.class);
    target.btnBicep = Utils.findRequiredViewAsType(source, R.id.btn_bicep, "field 'btnBicep'", Button.class);
    // Rating bars must be MySeekBar views, or subclasses, in the layout; a plain SeekBar with this
    // id fails the cast.
    target.sbEnergy = Utils.findRequiredViewAsType(source, R.id.sb_energy, "field 'sbEnergy'", MySeekBar.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    // The tv_read_more_* ids feed fields named *ReadAll, so match layout and code by id, not by
    // field name.
    target.tvEnergyReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_more_energy, "field 'tvEnergyReadAll'", TextView.class);
    target.btnEnergyComment = Utils.findRequiredViewAsType(source, R.id.btn_energy_comment, "field 'btnEnergyComment'", Button.class);
    target.sbStress = Utils.findRequiredViewAsType(source, R.id.sb_stress, "field 'sbStress'", MySeekBar.class);
    target.tvStress = Utils.findRequiredViewAsType(source, R.id.tv_stress, "field 'tvStress'", TextView.class);
    target.tvStressReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_more_stress, "field 'tvStressReadAll'", TextView.class);
    target.btnStressComment = Utils.findRequiredViewAsType(source, R.id.btn_stress_comment, "field 'btnStressComment'", Button.class);
    target.sbMood = Utils.findRequiredViewAsType(source, R.id.sb_mood, "field 'sbMood'", MySeekBar.class);
    target.tvMood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tvMood'", TextView.class);
    target.tvMoodReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_more_mood, "field 'tvMoodReadAll'", TextView.class);
    // The description string repeats the field name exactly as it is spelled, including
    // btnMoodComment.
    target.btnMoodComment = Utils.findRequiredViewAsType(source, R.id.btn_mood_comment, "field 'btnMoodComment'", Button.class);
    target.sbEffort = Utils.findRequiredViewAsType(source, R.id.sb_effort, "field 'sbEffort'", MySeekBar.class);
    target.tvEffort = Utils.findRequiredViewAsType(source, R.id.tv_effort, "field 'tvEffort'", TextView.class);
    target.tvEffortReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_more_effort, "field 'tvEffortReadAll'", TextView.class);
    target.btnEffortComment = Utils.findRequiredViewAsType(source, R.id.btn_effort_comment, "field 'btnEffortComment'", Button.class);
    target.sbHunger = Utils.findRequiredViewAsType(source, R.id.sb_hunger, "field 'sbHunger'", MySeekBar.class);
    target.tvHunger = Utils.findRequiredViewAsType(source, R.id.tv_hunger, "field 'tvHunger'", TextView.class);
    target.tvHungerReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_more_hunger, "field 'tvHungerReadAll'", TextView.class);
    target.btnHungerComment = Utils.findRequiredViewAsType(source, R.id.btn_hunger_comment, "field 'btnHungerComment'", Button.class);
    // Toolbar here is the androidx class, so a framework android.widget.Toolbar under this id
    // would fail the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The three fixed photo slots each bind a CardView, ImageView and background LinearLayout.
    // Their label TextViews are bound after tvAddMore.
    target.cvFront = Utils.findRequiredViewAsType(source, R.id.cv_front_img, "field 'cvFront'", CardView.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.llFront = Utils.findRequiredViewAsType(source, R.id.ll_background_front, "field 'llFront'", LinearLayout.class);
    target.cvSide = Utils.findRequiredViewAsType(source, R.id.cv_side_img, "field 'cvSide'", CardView.class);
    target.imgSide = Utils.findRequiredViewAsType(source, R.id.img_side, "field 'imgSide'", ImageView.class);
    target.llSide = Utils.findRequiredViewAsType(source, R.id.ll_background_side, "field 'llSide'", LinearLayout.class);
    target.cvBack = Utils.findRequiredViewAsType(source, R.id.cv_back_img, "field 'cvBack'", CardView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_background_back, "field 'llBack'", LinearLayout.class);
    // The five optional photo slots repeat the same three-view pattern with ids numbered 1 to 5.
    target.cvOption1 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_1, "field 'cvOption1'", CardView.class);
    target.imgOption1 = Utils.findRequiredViewAsType(source, R.id.img_option_1, "field 'imgOption1'", ImageView.class);
    target.llOption1 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_1, "field 'llOption1'", LinearLayout.class);
    target.cvOption2 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_2, "field 'cvOption2'", CardView.class);
    target.imgOption2 = Utils.findRequiredViewAsType(source, R.id.img_option_2, "field 'imgOption2'", ImageView.class);
    target.llOption2 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_2, "field 'llOption2'", LinearLayout.class);
    target.cvOption3 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_3, "field 'cvOption3'", CardView.class);
    target.imgOption3 = Utils.findRequiredViewAsType(source, R.id.img_option_3, "field 'imgOption3'", ImageView.class);
    target.llOption3 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_3, "field 'llOption3'", LinearLayout.class);
    target.cvOption4 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_4, "field 'cvOption4'", CardView.class);
    target.imgOption4 = Utils.findRequiredViewAsType(source, R.id.img_option_4, "field 'imgOption4'", ImageView.class);
    target.llOption4 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_4, "field 'llOption4'", LinearLayout.class);
    target.cvOption5 = Utils.findRequiredViewAsType(source, R.id.cv_option_img_5, "field 'cvOption5'", CardView.class);
    target.imgOption5 = Utils.findRequiredViewAsType(source, R.id.img_option_5, "field 'imgOption5'", ImageView.class);
    target.llOption5 = Utils.findRequiredViewAsType(source, R.id.ll_background_option_5, "field 'llOption5'", LinearLayout.class);
    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tv_add_more, "field 'tvAddMore'", TextView.class);
    // The view with id btn_checkin must be a MaterialCardView despite the btn prefix; a Button
    // there fails the cast.
    target.btnCheckin = Utils.findRequiredViewAsType(source, R.id.btn_checkin, "field 'btnCheckin'", MaterialCardView.class);
    // Labels for all eight photo slots, in slot order: front, side, back, then options 1 to 5.
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
    target.tvSide = Utils.findRequiredViewAsType(source, R.id.tv_side, "field 'tvSide'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option_1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option_2, "field 'tvOption2'", TextView.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option_3, "field 'tvOption3'", TextView.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option_4, "field 'tvOption4'", TextView.class);
    target.tvOption5 = Utils.findRequiredViewAsType(source, R.id.tv_option_5, "field 'tvOption5'", TextView.class);
    target.tvEditImages = Utils.findRequiredViewAsType(source, R.id.tv_edit_images, "field 'tvEditImages'", TextView.class);
    // The feedback area views are required like the rest, so the layout must always contain them.
    target.clFeedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'clFeedback'", ConstraintLayout.class);
    target.tvBorderFeedback = Utils.findRequiredViewAsType(source, R.id.tv_border_feedback, "field 'tvBorderFeedback'", TextView.class);
    target.imgCoach = Utils.findRequiredViewAsType(source, R.id.img_coach, "field 'imgCoach'", ImageView.class);
    // If any lookup throws, the constructor stops there. Fields assigned before it stay set, later
    // ones stay unassigned, and no binding object is returned to unbind them.
    target.snackbarContainer = Utils.findRequiredViewAsType(source, R.id.snackbar_container, "field 'snackbarContainer'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears this.target before touching fields, so a repeated
    // call throws instead of clearing twice.
    CheckinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the activity holds no view references
    // afterwards. A new binding needs a matching line, and activity code reading these fields
    // after unbind gets null.
    target.tvChest = null;
    target.tvUnitChest = null;
    target.btnChest = null;
    target.tvHips = null;
    target.tvUnitHips = null;
    target.btnHips = null;
    target.tvWaist = null;
    target.tvUnitWaist = null;
    target.btnWaist = null;
    target.tvThigh = null;
    target.tvUnitThigh = null;
    target.btnThigh = null;
    target.tvBicep = null;
    target.tvUnitBicep = null;
    target.btnBicep = null;
    target.sbEnergy = null;
    target.tvEnergy = null;
    target.tvEnergyReadAll = null;
    target.btnEnergyComment = null;
    target.sbStress = null;
    target.tvStress = null;
    target.tvStressReadAll = null;
    target.btnStressComment = null;
    target.sbMood = null;
    target.tvMood = null;
    target.tvMoodReadAll = null;
    target.btnMoodComment = null;
    target.sbEffort = null;
    target.tvEffort = null;
    target.tvEffortReadAll = null;
    target.btnEffortComment = null;
    target.sbHunger = null;
    target.tvHunger = null;
    target.tvHungerReadAll = null;
    target.btnHungerComment = null;
    target.toolbar = null;
    target.cvFront = null;
    target.imgFront = null;
    target.llFront = null;
    target.cvSide = null;
    target.imgSide = null;
    target.llSide = null;
    target.cvBack = null;
    target.imgBack = null;
    target.llBack = null;
    target.cvOption1 = null;
    target.imgOption1 = null;
    target.llOption1 = null;
    target.cvOption2 = null;
    target.imgOption2 = null;
    target.llOption2 = null;
    target.cvOption3 = null;
    target.imgOption3 = null;
    target.llOption3 = null;
    target.cvOption4 = null;
    target.imgOption4 = null;
    target.llOption4 = null;
    target.cvOption5 = null;
    target.imgOption5 = null;
    target.llOption5 = null;
    target.tvAddMore = null;
    target.btnCheckin = null;
    target.tvFront = null;
    target.tvSide = null;
    target.tvBack = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.tvOption3 = null;
    target.tvOption4 = null;
    target.tvOption5 = null;
    target.tvEditImages = null;
    target.clFeedback = null;
    target.tvBorderFeedback = null;
    target.imgCoach = null;
    // Last of the cleared fields; this list mirrors the constructor's assignments one for one.
    target.snackbarContainer = null;
  }
}
