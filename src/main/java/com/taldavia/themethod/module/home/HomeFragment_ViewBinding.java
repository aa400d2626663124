/*
 * Connects HomeFragment's annotated view fields to the views of an inflated layout and releases
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type, and ButterKnife throws if a view is missing or has another type. unbind clears the target
 * reference first and then sets every field to null, so a second unbind throws because the
 * reference is already gone.
 */
package com.taldavia.themethod.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldavia.themethod.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind; null marks the bindings as cleared.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The text argument names the field in the error ButterKnife raises when the id is absent
        // or the type does not match.
        target.currentDayLogo = Utils.findRequiredViewAsType(source, R.id.current_day_logo, "field 'currentDayLogo'", TextView.class);
        target.currentDateLogo = Utils.findRequiredViewAsType(source, R.id.current_date_logo, "field 'currentDateLogo'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userProfilePicture = Utils.findRequiredViewAsType(source, R.id.user_profile_picture, "field 'userProfilePicture'", ImageView.class);
        target.seeAll = Utils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.homeSwipeLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_layout, "field 'homeSwipeLayout'", SwipeRefreshLayout.class);
        target.chartWeight = Utils.findRequiredViewAsType(source, R.id.chartWeight, "field 'chartWeight'", LineChart.class);
        target.btnPreviousWeight = Utils.findRequiredViewAsType(source, R.id.img_previous_weight, "field 'btnPreviousWeight'", ImageView.class);
        target.btnNextWeight = Utils.findRequiredViewAsType(source, R.id.img_next_weight, "field 'btnNextWeight'", ImageView.class);
        target.weightContainer = Utils.findRequiredViewAsType(source, R.id.weight_container, "field 'weightContainer'", ConstraintLayout.class);
        target.clSupport = Utils.findRequiredViewAsType(source, R.id.cl_support, "field 'clSupport'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that the check above fails on any later call.
        this.target = null;

        target.currentDayLogo = null;
        target.currentDateLogo = null;
        target.userName = null;
        target.userProfilePicture = null;
        target.seeAll = null;
        target.recyclerView = null;
        target.homeSwipeLayout = null;
        target.chartWeight = null;
        target.btnPreviousWeight = null;
        target.btnNextWeight = null;
        target.weightContainer = null;
        target.clSupport = null;
    }
}
