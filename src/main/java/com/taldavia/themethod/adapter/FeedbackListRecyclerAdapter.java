/*
 * Shows a list of feedback entries with coach name and creation text, and opens the detail screen
 * for a tapped entry. Each holder gets its click listener once, when it is created, while
 * onBindViewHolder only refreshes the two texts, so recycled holders keep their listener.
 */
package com.taldavia.themethod.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Feedback;
import com.taldavia.themethod.module.feedback.FeedbackDetailActivity;

import java.util.List;

public class FeedbackListRecyclerAdapter extends RecyclerView.Adapter<FeedbackListRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference, so entries the caller adds to this list appear once the caller notifies
     * the adapter.
     */
    private List<Feedback> feedbackList;
    private Context context;

    public FeedbackListRecyclerAdapter(Context context, List<Feedback> list) {
        this.feedbackList = list;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        @SuppressLint("InflateParams") View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_feedback, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The position is read at tap time with getAdapterPosition, so the URL belongs to the
        // entry the holder shows then; the constructor's context, not the parent's, starts the
        // activity.
        holder.clRoot.setOnClickListener(v -> FeedbackDetailActivity.start(context, feedbackList.get(holder.getAdapterPosition()).getFeedback_url()));
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only text is set here, since the click listener needs no per-bind update.
        Feedback feedback = feedbackList.get(position);
        holder.tvCoachName.setText(feedback.getCoachName());
        holder.tvCreated.setText(feedback.getCreated());
    }

    // Return the size of dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    // Provide a reference to the views for each data item
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coach_name)
        TextView tvCoachName;
        @BindView(R.id.tv_created)
        TextView tvCreated;
        @BindView(R.id.cl_root)
        ConstraintLayout clRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
