/*
 * Lists day entries as date cards, keeps one selected day, and colors each card by whether its day
 * lies in the future, whether it is selected, and which screen type it serves. The constructor
 * preselects today's entry by comparing each item's date with today's date formatted as
 * yyyy-MM-dd. A tap handled in onBindViewHolder's listener moves the selection, rebinds every row
 * and then informs the OnDateClickListener. setItemsBackground does the per-row styling and must
 * run after the click listener is attached.
 */
package com.taldavia.themethod.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Dategroup;
import com.taldavia.themethod.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateGroupRecyclerAdapter extends RecyclerView.Adapter<DateGroupRecyclerAdapter.MyHolder> {
    private static final String TAG = DateGroupRecyclerAdapter.class.getName();
    private Context context;
    private List<Dategroup> dateList = new ArrayList<>();
    /**
     * Selection flag per entry, parallel to dateList by index; its size is fixed in the
     * constructor, so it must match dateList's size for positions to line up.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    private OnDateClickListener dateClickListener;
    /**
     * Screen type; only "checkin" and "logs" pick a card color in setItemsBackground, and it must
     * be non-null because equals is called on it.
     */
    private String type;

    public DateGroupRecyclerAdapter(Context context, List<Dategroup> dateList,String type) {
        this.context = context;
        this.dateList = dateList;
        this.isClicks = new ArrayList<>();
        this.type=type;

        // Locale.ENGLISH keeps the digits ASCII, so the string can be compared with item dates
        // written in the same pattern.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                .format(new Date());
        for (int i = 0; i < dateList.size(); i++) {
            // Entries whose date equals today start selected; if none match, no card starts
            // highlighted.
            if (dateList.get(i).getDate().equals(currentDate)) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_date_group, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.textViewDate.setText(dateList.get(position).getSimpleDate());
        // The listener captures this bind's position; because notifyDataSetChanged rebinds every
        // row, each row gets a new listener with its current position after a tap.
        holder.itemView.setOnClickListener(v -> {
            // Keeps the selection single: for three entries and a tap on position 1 the flags
            // become false, true, false.
            for (int i = 0; i < isClicks.size(); i++) {
                if (i == position) {
                    isClicks.set(i, true);
                } else {
                    isClicks.set(i, false);
                }
            }
            // Rebinding all rows redraws both the old and the new selection colors before the
            // listener is told.
            notifyDataSetChanged();
            if (null != dateClickListener) {
                dateClickListener.onDateClick(holder.cardViewDate, position);
            }
        });
        // Must follow setOnClickListener, which makes the item clickable again; setItemsBackground
        // then switches clickability off only for future days.
        setItemsBackground(holder, position);
        LogUtil.d(TAG, "onBindViewHolder: " + "\n" + position + "\n" + dateList.get(position).getDate());
    }

    /**
     * @Method: setItemsBackground
     * @Description: operate the background and text color by judging whether click or
     * the date bigger than current date. Moreover, operate checkin list and logs page.
     */
    private void setItemsBackground(MyHolder holder, int position) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String currentDate = sdf.format(new Date());
            // String comparison matches date order because the yyyy-MM-dd fields are zero-padded
            // and run from year down to day; a positive result means the entry is after today.
            if (dateList.get(position).getDate().compareTo(currentDate) > 0) {
                // Future days ignore taps and get gray text whatever their selection flag says.
                holder.itemView.setClickable(false);
                holder.textViewDate.setTextColor(ContextCompat.getColor(context, R.color.textGray));
                if (type.equals("checkin")){
                    holder.cardViewDate.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                } else if (type.equals("logs")) {
                    holder.cardViewDate.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                holder.textViewDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                // A selected day up to today gets the primary color; unselected days get the
                // type's color, and any other type leaves the card color from the previous bind.
                if (isClicks.get(position)) {
                    holder.cardViewDate.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    if (type.equals("checkin")){
                        holder.cardViewDate.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                    } else if (type.equals("logs")) {
                        holder.cardViewDate.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a null date or type, is only printed, and the row keeps
            // whatever styling it had reached.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    public void setOnDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * Receives the tapped card and its position after the selection flags have been updated.
     */
    public interface OnDateClickListener {
        void onDateClick(CardView view, int position);
    }

    /**
     * ButterKnife.bind fills these fields from the item layout's cv_date and tv_data views.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_date)
        CardView cardViewDate;
        @BindView(R.id.tv_data)
        TextView textViewDate;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
