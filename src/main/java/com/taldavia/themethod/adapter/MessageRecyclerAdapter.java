/*
 * Renders a chat history in which coach messages are drawn on the left and user messages on the
 * right, with an optional timestamp row above each. A message can carry text, an image or both,
 * and each part has its own block, shown or hidden on every bind together with the sender's avatar
 * loaded through Glide. The coach avatar comes from the coach read off the user at construction;
 * the user's avatar is their body image.
 */
package com.taldavia.themethod.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Coach;
import com.taldavia.themethod.model.Message;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.utils.LogUtil;

import java.util.List;

public class MessageRecyclerAdapter extends RecyclerView.Adapter<MessageRecyclerAdapter.ViewHolder> {
    private static final String TAG = MessageRecyclerAdapter.class.getName();
    private List<Message> msgList;
    private Context context;
    /**
     * Taken from user in the constructor and may be null, in which case left-side avatar loads are
     * skipped.
     */
    private Coach coach;
    private User user;

    /**
     * user must be non-null, because getCoach is called on it before it is stored.
     */
    public MessageRecyclerAdapter(Context context, List<Message> list, User user) {
        this.msgList = list;
        this.coach = user.getCoach();
        this.context = context;
        this.user = user;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        @SuppressLint("InflateParams") View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = msgList.get(position);
        // A null created value hides the timestamp row; an empty string still shows the row with
        // no text.
        if (message.getCreated() != null) {
            holder.createdTimeLayout.setVisibility(View.VISIBLE);
            holder.tvCreatedTime.setText(message.getCreated());
        } else {
            holder.createdTimeLayout.setVisibility(View.GONE);
        }
        LogUtil.d(TAG, "onBindViewHolder: " + position + " " + message.getCreated());
        // distinguish coach msg or user msg.
        if (message.getType() != null && message.getType().equals("CoachMessage")) {
            // Both sides are set explicitly because a recycled holder may have shown a message
            // from the other sender.
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            // text message
            if (!TextUtils.isEmpty(message.getContent())) {
                holder.textMsgLeftLayout.setVisibility(View.VISIBLE);
                // Without a coach image the avatar view is left untouched, so a recycled row can
                // still show an earlier load.
                if (coach != null && !TextUtils.isEmpty(coach.getImg())) {
                    Glide.with(context).load(coach.getImg()).into(holder.imgAvatarReceivedTextMsg);
                }
                holder.tvMsgReceived.setText(message.getContent());
            } else {
                // Hiding the block when there is no text keeps a recycled holder from showing an
                // earlier message's text.
                holder.textMsgLeftLayout.setVisibility(View.GONE);
            }
            // image message
            if (!TextUtils.isEmpty(message.getImage())) {
                holder.imgMsgLeftLayout.setVisibility(View.VISIBLE);
                if (coach != null && !TextUtils.isEmpty(coach.getImg())) {
                    Glide.with(context).load(coach.getImg()).into(holder.imgAvatarReceivedImgMsg);
                }
                if (!TextUtils.isEmpty(message.getImage())) {
                    // Glide's into replaces any earlier request on the same view, so a reused row
                    // shows only this message's picture.
                    Glide.with(context).load(message.getImage()).into(holder.imgMsgReceived);
                }
            } else {
                holder.imgMsgLeftLayout.setVisibility(View.GONE);
            }
        } else if (message.getType() != null && message.getType().equals("UserMessage")) {
            // User messages mirror the coach branch on the right side, with the user's body image
            // as avatar.
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            // text message
            if (!TextUtils.isEmpty(message.getContent())) {
                holder.textMsgRightLayout.setVisibility(View.VISIBLE);
                // user cannot be null once the constructor has succeeded, so only whether the body
                // image is empty matters.
                if (user != null && !TextUtils.isEmpty(user.getBody_image())) {
                    Glide.with(context).load(user.getBody_image()).into(holder.imgAvatarSentTextMsg);
                }
                holder.tvMsgSent.setText(message.getContent());
            } else {
                holder.textMsgRightLayout.setVisibility(View.GONE);
            }

            // image message
            if (!TextUtils.isEmpty(message.getImage())) {
                holder.imgMsgRightLayout.setVisibility(View.VISIBLE);
                if (user != null && !TextUtils.isEmpty(user.getBody_image())) {
                    Glide.with(context).load(user.getBody_image()).into(holder.imgAvatarSentImgMsg);
                }
                if (!TextUtils.isEmpty(message.getImage())) {
                    Glide.with(context).load(message.getImage()).into(holder.imgMsgSent);
                }
            } else {
                // Hidden when the message has no image, so a reused row drops an earlier picture
                // block.
                holder.imgMsgRightLayout.setVisibility(View.GONE);
            }
        }
    }

    // Return the size of dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count follows the list held by reference, so callers that add messages must notify
        // the adapter.
        return msgList.size();
    }

    // Provide a reference to the views for each data item
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind fills these fields from the item_message ids; the left group serves
         * coach messages and the right group user messages.
         */
        @BindView(R.id.created_time_layout)
        LinearLayout createdTimeLayout;
        @BindView(R.id.tv_created_time)
        TextView tvCreatedTime;
        @BindView(R.id.left_layout)
        LinearLayout leftLayout;
        @BindView(R.id.img_avatar_received_text_msg)
        ImageView imgAvatarReceivedTextMsg;
        @BindView(R.id.img_avatar_received_img_msg)
        ImageView imgAvatarReceivedImgMsg;
        @BindView(R.id.tv_msg_received)
        TextView tvMsgReceived;
        @BindView(R.id.img_msg_received)
        ImageView imgMsgReceived;
        @BindView(R.id.text_msg_left_layout)
        LinearLayout textMsgLeftLayout;
        @BindView(R.id.img_msg_left_layout)
        LinearLayout imgMsgLeftLayout;

        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.text_msg_right_layout)
        LinearLayout textMsgRightLayout;
        @BindView(R.id.img_msg_right_layout)
        LinearLayout imgMsgRightLayout;
        @BindView(R.id.img_avatar_sent_text_msg)
        ImageView imgAvatarSentTextMsg;
        @BindView(R.id.img_avatar_sent_img_msg)
        ImageView imgAvatarSentImgMsg;
        @BindView(R.id.tv_msg_sent)
        TextView tvMsgSent;
        @BindView(R.id.img_msg_sent)
        ImageView imgMsgSent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
