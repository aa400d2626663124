/*
 * Binds the views of the daily log screen to fields of LogsFragment and later clears them. The
 * constructor looks up each view in a given root view by resource id and writes it straight into
 * the fragment's fields, so the fragment can use those fields only after this object is built. The
 * unbind method nulls the same fields and drops this binder's own reference to the fragment. One
 * instance serves one bind-and-unbind cycle: a second unbind throws, and code running after unbind
 * sees null fields.
 */
package com.taldavia.themethod.module.logs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object needs only the unbind call to
 * release the views. Writing the fragment's fields directly requires them to be accessible from
 * this package, so they cannot be private.
 */
public class LogsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set in the constructor and set to null by unbind, so null here marks that
   * the bindings are already cleared.
   */
  private LogsFragment target;

  /**
   * source is the root of the inflated layout, and every lookup searches its view tree. If any id
   * is absent, construction stops at that lookup, and fields assigned before it stay set.
   */
  public LogsFragment_ViewBinding(LogsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class, throwing an
    // IllegalStateException when the id is missing or the type does not match. The quoted field
    // text only names the field in that error message and plays no part in the lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvdailyLogSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_log_subtitle, "field 'tvdailyLogSubtitle'", TextView.class);
    // The seven day labels get one field per id, day1 through day7. Changing the number of days
    // therefore needs matching fields both here and in unbind.
    target.tvday1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'tvday1'", TextView.class);
    target.tvday2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'tvday2'", TextView.class);
    target.tvday3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'tvday3'", TextView.class);
    target.tvday4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'tvday4'", TextView.class);
    target.tvday5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'tvday5'", TextView.class);
    target.tvday6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'tvday6'", TextView.class);
    target.tvday7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'tvday7'", TextView.class);
    target.btnWeight = Utils.findRequiredViewAsType(source, R.id.btn_weight, "field 'btnWeight'", Button.class);
    target.tvUnitOfWeight = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_weight, "field 'tvUnitOfWeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // Each nutrient goal is a pair: a TextView for the value and a ConstraintLayout container from
    // an l_ id. The pairs are bound in the same order for protein, carbs, fat, fibre and sugar.
    target.tvProteinGoal = Utils.findRequiredViewAsType(source, R.id.tv_protein_goal, "field 'tvProteinGoal'", TextView.class);
    target.clProteinGoal = Utils.findRequiredViewAsType(source, R.id.l_protein_goal, "field 'clProteinGoal'", ConstraintLayout.class);
    target.tvCarbsGoal = Utils.findRequiredViewAsType(source, R.id.tv_carbs_goal, "field 'tvCarbsGoal'", TextView.class);
    target.clCarbsGoal = Utils.findRequiredViewAsType(source, R.id.l_carbs_goal, "field 'clCarbsGoal'", ConstraintLayout.class);
    target.tvFatGoal = Utils.findRequiredViewAsType(source, R.id.tv_fat_goal, "field 'tvFatGoal'", TextView.class);
    target.clFatGoal = Utils.findRequiredViewAsType(source, R.id.l_fat_goal, "field 'clFatGoal'", ConstraintLayout.class);
    target.tvFibreGoal = Utils.findRequiredViewAsType(source, R.id.tv_fibre_goal, "field 'tvFibreGoal'", TextView.class);
    target.clFibreGoal = Utils.findRequiredViewAsType(source, R.id.l_fibre_goal, "field 'clFibreGoal'", ConstraintLayout.class);
    target.tvSugarGoal = Utils.findRequiredViewAsType(source, R.id.tv_sugar_goal, "field 'tvSugarGoal'", TextView.class);
    target.clSugarGoal = Utils.findRequiredViewAsType(source, R.id.l_sugar_goal, "field 'clSugarGoal'", ConstraintLayout.class);
    // Labels for the logged nutrient values and water. Their buttons are bound further down, in
    // the same nutrient order.
    target.tvProtein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tvProtein'", TextView.class);
    target.tvCarbs = Utils.findRequiredViewAsType(source, R.id.tv_carbs, "field 'tvCarbs'", TextView.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", TextView.class);
    target.tvFibre = Utils.findRequiredViewAsType(source, R.id.tv_fibre, "field 'tvFibre'", TextView.class);
    target.tvSugar = Utils.findRequiredViewAsType(source, R.id.tv_sugar, "field 'tvSugar'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    // The training, sleep and note sections each bind a comment label, a read-all label and a
    // button. The sleep section also has bed and wake time labels, each with its own button.
    target.tvTrainingComment = Utils.findRequiredViewAsType(source, R.id.tv_training_comment, "field 'tvTrainingComment'", TextView.class);
    target.tvTrainingCommentReadAll = Utils.findRequiredViewAsType(source, R.id.tv_training_commment_read_all, "field 'tvTrainingCommentReadAll'", TextView.class);
    target.btnTrainingComment = Utils.findRequiredViewAsType(source, R.id.btn_training_comment, "field 'btnTrainingComment'", Button.class);
    target.tvBedTime = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
    target.tvWaketime = Utils.findRequiredViewAsType(source, R.id.tv_wake_time, "field 'tvWaketime'", TextView.class);
    target.btnSleepTime = Utils.findRequiredViewAsType(source, R.id.btn_sleep_time, "field 'btnSleepTime'", Button.class);
    target.btnWakeTime = Utils.findRequiredViewAsType(source, R.id.btn_wake_time, "field 'btnWakeTime'", Button.class);
    target.tvSleepComment = Utils.findRequiredViewAsType(source, R.id.tv_sleep_comment, "field 'tvSleepComment'", TextView.class);
    target.tvSleepCommentReadAll = Utils.findRequiredViewAsType(source, R.id.tv_sleep_comment_read_all, "field 'tvSleepCommentReadAll'", TextView.class);
    target.btnSleepComment = Utils.findRequiredViewAsType(source, R.id.btn_sleep_comment, "field 'btnSleepComment'", Button.class);
    target.tvNoteComment = Utils.findRequiredViewAsType(source, R.id.tv_note_comment, "field 'tvNoteComment'", TextView.class);
    target.tvNoteCommentReadAll = Utils.findRequiredViewAsType(source, R.id.tv_note_comment_read_all, "field 'tvNoteCommentReadAll'", TextView.class);
    target.btnNoteComment = Utils.findRequiredViewAsType(source, R.id.btn_note_comment, "field 'btnNoteComment'", Button.class);
    target.btnProtein = Utils.findRequiredViewAsType(source, R.id.btn_protein, "field 'btnProtein'", Button.class);
    target.btnCarbs = Utils.findRequiredViewAsType(source, R.id.btn_carbs, "field 'btnCarbs'", Button.class);
    target.btnFat = Utils.findRequiredViewAsType(source, R.id.btn_fat, "field 'btnFat'", Button.class);
    target.btnFibre = Utils.findRequiredViewAsType(source, R.id.btn_fibre, "field 'btnFibre'", Button.class);
    target.btnSugar = Utils.findRequiredViewAsType(source, R.id.btn_sugar, "field 'btnSugar'", Button.class);
    target.btnWater = Utils.findRequiredViewAsType(source, R.id.btn_water, "field 'btnWater'", Button.class);
    // The toolbar and its title are plain lookups here; this binder attaches no listeners and does
    // no setup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Bound as a CoordinatorLayout, so the layout's snackbar_container must have that type or the
    // lookup throws.
    target.snackbarContainer = Utils.findRequiredViewAsType(source, R.id.snackbar_container, "field 'snackbarContainer'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the method can still reach
    // the fragment after this.target is nulled.
    LogsFragment target = this.target;
    // A second unbind throws rather than doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the fragment from this binder and makes any later call
    // hit the guard.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the fragment keeps no
    // views once unbind has run. A field added to the constructor needs a matching line in this
    // list.
    target.recyclerView = null;
    target.tvdailyLogSubtitle = null;
    target.tvday1 = null;
    target.tvday2 = null;
    target.tvday3 = null;
    target.tvday4 = null;
    target.tvday5 = null;
    target.tvday6 = null;
    target.tvday7 = null;
    target.btnWeight = null;
    target.tvUnitOfWeight = null;
    target.tvWeight = null;
    target.tvProteinGoal = null;
    target.clProteinGoal = null;
    target.tvCarbsGoal = null;
    target.clCarbsGoal = null;
    target.tvFatGoal = null;
    target.clFatGoal = null;
    target.tvFibreGoal = null;
    target.clFibreGoal = null;
    target.tvSugarGoal = null;
    target.clSugarGoal = null;
    target.tvProtein = null;
    target.tvCarbs = null;
    target.tvFat = null;
    target.tvFibre = null;
    target.tvSugar = null;
    target.tvWater = null;
    target.tvTrainingComment = null;
    target.tvTrainingCommentReadAll = null;
    target.btnTrainingComment = null;
    target.tvBedTime = null;
    target.tvWaketime = null;
    target.btnSleepTime = null;
    target.btnWakeTime = null;
    target.tvSleepComment = null;
    target.tvSleepCommentReadAll = null;
    target.btnSleepComment = null;
    target.tvNoteComment = null;
    target.tvNoteCommentReadAll = null;
    target.btnNoteComment = null;
    target.btnProtein = null;
    target.btnCarbs = null;
    target.btnFat = null;
    target.btnFibre = null;
    target.btnSugar = null;
    target.btnWater = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.snackbarContainer = null;
  }
}
