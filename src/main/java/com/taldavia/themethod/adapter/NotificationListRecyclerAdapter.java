/*
 * Shows notifications as rows with type, short date, content and an unread mark, and reports a
 * tapped row's id and type to a listener. Rows read straight from the list passed in, so positions
 * index into the caller's list. The click handler is set once per holder when it is created and
 * looks up the holder's current position on each tap, so a recycled holder reports the item it
 * shows at that moment. A listener must be set before any row is tapped, since the handler calls
 * it without a null check.
 */
package com.taldavia.themethod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Notification;
import com.taldavia.themethod.utils.DateUtil;

import java.util.List;

public class NotificationListRecyclerAdapter extends RecyclerView.Adapter<NotificationListRecyclerAdapter.ViewHolder> {

    private List<Notification> notificationList;
    private OnNotificationLinkClickListener linkClickListener;

    public NotificationListRecyclerAdapter(List<Notification> notificationList) {
        this.notificationList = notificationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row's layout params apply while the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            // A row that has no position at that moment, as while the list changes, opens nothing.
            if (position == RecyclerView.NO_POSITION) return;
            Notification notification = notificationList.get(position);
            linkClickListener.OnNotificationLinkClick(notification.getId(),notification.getType());
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       Notification notification = notificationList.get(position);
       // Both branches set the visibility because holders are recycled, and a holder that last
       // showed an unread item must hide the mark for a read one.
       if(notification.isRead()){
           holder.imgUnread.setVisibility(View.GONE);
       }else{
           holder.imgUnread.setVisibility(View.VISIBLE);
       }
       holder.tvType.setText(notification.getType());
       holder.tvCreated.setText(DateUtil.timeStampToDate(notification.getCreated(),"dd MMM"));
       holder.tvContent.setText(notification.getContent());
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated binding class, so
     * they are usable only after construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_created)
        TextView tvCreated;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_unread)
        ImageView imgUnread;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnNotificationLinkClickListener(OnNotificationLinkClickListener linkClickListener){
        this.linkClickListener = linkClickListener;
    }

    public interface OnNotificationLinkClickListener{
        void OnNotificationLinkClick(String id, String type);
    }


}
