/*
 * Fills eight view fields of GraphsFragment from a given root view: a spinner, two line charts, a
 * horizontal bar chart, two constraint layouts, an image and a text view. unbind sets them all
 * back to null. Only a constructor taking a root view exists, so the caller must supply the
 * inflated view.
 */
package com.taldavia.themethod.module.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.taldavia.themethod.R;

public class GraphsFragment_ViewBinding implements Unbinder {
  private GraphsFragment target;

  /**
   * source must contain every id below; a missing id or wrong view type makes
   * findRequiredViewAsType throw, so a layout change must keep all eight.
   */
  public GraphsFragment_ViewBinding(GraphsFragment target, View source) {
    this.target = target;

    target.spinnerWeeks = Utils.findRequiredViewAsType(source, R.id.spinner_weeks, "field 'spinnerWeeks'", Spinner.class);
    // chartWeight and chartCalories are both LineChart, while chartMacros is the horizontal bar
    // chart; each found view is checked against the class given.
    target.chartWeight = Utils.findRequiredViewAsType(source, R.id.chartWeight, "field 'chartWeight'", LineChart.class);
    target.chartMacros = Utils.findRequiredViewAsType(source, R.id.chartMacros, "field 'chartMacros'", HorizontalBarChart.class);
    target.chartCalories = Utils.findRequiredViewAsType(source, R.id.chartCalories, "field 'chartCalories'", LineChart.class);
    target.clMacros = Utils.findRequiredViewAsType(source, R.id.macros_container, "field 'clMacros'", ConstraintLayout.class);
    target.clFeedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'clFeedback'", ConstraintLayout.class);
    target.imgCoach = Utils.findRequiredViewAsType(source, R.id.img_coach, "field 'imgCoach'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
  }

  @Override
  public void unbind() {
    GraphsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.spinnerWeeks = null;
    target.chartWeight = null;
    target.chartMacros = null;
    target.chartCalories = null;
    target.clMacros = null;
    target.clFeedback = null;
    target.imgCoach = null;
    target.tvCoachName = null;
  }
}
