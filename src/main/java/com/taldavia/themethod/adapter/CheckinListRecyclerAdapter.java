/*
 * Shows one row per check-in week with the week, a date line and an arrow, and opens
 * CheckinActivity for a week when its row is tapped. Rows whose isCheckin flag is true show the
 * check-in date on a white background, with the arrow shown and the root clickable. Other rows
 * show the reminder text before the date on a gray background, with the arrow hidden and the root
 * not clickable.
 */
package com.taldavia.themethod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Checkin;
import com.taldavia.themethod.module.checkin.CheckinActivity;

import java.util.List;

public class CheckinListRecyclerAdapter extends RecyclerView.Adapter<CheckinListRecyclerAdapter.ViewHolder> {

    /**
     * Prefix for rows not yet checked in: if getCheckinDate returns X, the row reads "You can
     * Check-in on X".
     */
    private static final String REMINDER = "You can Check-in on ";
    private List<Checkin> checkinList;
    /**
     * Used to start CheckinActivity and to load the row backgrounds.
     */
    private Context context;

    public CheckinListRecyclerAdapter(Context context, List<Checkin> checkinList) {
        this.context = context;
        this.checkinList = checkinList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkin_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Opens CheckinActivity for the week at the holder's current position, read at click time.
        // A row that has no position at that moment, as while the list changes, opens nothing.
        holder.itemView.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                CheckinActivity.start(context, checkinList.get(holder.getAdapterPosition()).getWeek());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int p) {
        // Both branches set visibility, clickability and background, so a recycled row keeps
        // nothing from the week it showed before.
        Checkin checkin = checkinList.get(p);
        holder.tvCheckinWeek.setText(checkin.getWeek());
        String dateString;
        if (checkin.isCheckin()) {
            dateString = checkin.getCheckinDate();
            holder.imgCheckinGo.setVisibility(View.VISIBLE);
            holder.clCheckinRoot.setClickable(true);
            // Context.getDrawable needs API level 21 or higher.
            holder.clCheckinRoot.setBackground(context.getDrawable(R.drawable.background_divider_line_tiny_white));
        } else {
            dateString = REMINDER + checkin.getCheckinDate();
            holder.imgCheckinGo.setVisibility(View.GONE);
            holder.clCheckinRoot.setClickable(false);
            holder.clCheckinRoot.setBackground(context.getDrawable(R.drawable.background_divider_line_tiny_gray));
        }
        holder.tvCheckinDate.setText(dateString);
    }

    @Override
    public int getItemCount() {
        return checkinList.size();
    }


    /**
     * Holds the row's four views, filled by ButterKnife.bind from the matching binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_checkin_week)
        TextView tvCheckinWeek;
        @BindView(R.id.tv_checkin_date)
        TextView tvCheckinDate;
        @BindView(R.id.img_checkin_go)
        ImageView imgCheckinGo;
        @BindView(R.id.cl_checkin_root)
        ConstraintLayout clCheckinRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
