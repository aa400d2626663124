/*
 * Wires the week text, date text, arrow image and root layout of one check-in row into its
 * ViewHolder and clears them on unbind. A missing id or a view of another type makes the lookup
 * fail with an error naming the field.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class CheckinListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a second unbind throws
     * IllegalStateException.
     */
    private CheckinListRecyclerAdapter.ViewHolder target;

    @UiThread
    public CheckinListRecyclerAdapter$ViewHolder_ViewBinding(CheckinListRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCheckinWeek = Utils.findRequiredViewAsType(source, R.id.tv_checkin_week, "field 'tvCheckinWeek'", TextView.class);
        target.tvCheckinDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'tvCheckinDate'", TextView.class);
        target.imgCheckinGo = Utils.findRequiredViewAsType(source, R.id.img_checkin_go, "field 'imgCheckinGo'", ImageView.class);
        // The root layout is bound too, since the adapter changes its clickability and background
        // per row.
        target.clCheckinRoot = Utils.findRequiredViewAsType(source, R.id.cl_checkin_root, "field 'clCheckinRoot'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckinListRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckinWeek = null;
        target.tvCheckinDate = null;
        target.imgCheckinGo = null;
        target.clCheckinRoot = null;
    }
}
