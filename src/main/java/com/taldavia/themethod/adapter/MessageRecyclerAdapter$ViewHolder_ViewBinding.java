/*
 * Connects a chat row holder to its views: the timestamp row, plus a left and a right side, each
 * holding a text-message block and an image-message block with their own avatar. The constructor
 * looks up all sixteen views in the source view and assigns them to the holder's fields; unbind
 * sets every field back to null.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class MessageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRecyclerAdapter.ViewHolder target;

  @UiThread
  public MessageRecyclerAdapter$ViewHolder_ViewBinding(MessageRecyclerAdapter.ViewHolder target,
      View source) {
    // The holder is remembered so unbind can find it later.
    this.target = target;

    // Each lookup needs its id present with the listed type in the source view, or construction
    // fails; the quoted field name only labels that failure.
    target.createdTimeLayout = Utils.findRequiredViewAsType(source, R.id.created_time_layout, "field 'createdTimeLayout'", LinearLayout.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    // Views from leftLayout through imgMsgReceived belong to the side the adapter uses for coach
    // messages.
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.textMsgLeftLayout = Utils.findRequiredViewAsType(source, R.id.text_msg_left_layout, "field 'textMsgLeftLayout'", LinearLayout.class);
    target.imgMsgLeftLayout = Utils.findRequiredViewAsType(source, R.id.img_msg_left_layout, "field 'imgMsgLeftLayout'", LinearLayout.class);
    target.imgAvatarReceivedTextMsg = Utils.findRequiredViewAsType(source, R.id.img_avatar_received_text_msg, "field 'imgAvatarReceivedTextMsg'", ImageView.class);
    target.tvMsgReceived = Utils.findRequiredViewAsType(source, R.id.tv_msg_received, "field 'tvMsgReceived'", TextView.class);
    target.imgAvatarReceivedImgMsg = Utils.findRequiredViewAsType(source, R.id.img_avatar_received_img_msg, "field 'imgAvatarReceivedImgMsg'", ImageView.class);
    target.imgMsgReceived = Utils.findRequiredViewAsType(source, R.id.img_msg_received, "field 'imgMsgReceived'", ImageView.class);
    // Views from rightLayout on belong to the side the adapter uses for the user's own messages.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.textMsgRightLayout = Utils.findRequiredViewAsType(source, R.id.text_msg_right_layout, "field 'textMsgRightLayout'", LinearLayout.class);
    target.imgMsgRightLayout = Utils.findRequiredViewAsType(source, R.id.img_msg_right_layout, "field 'imgMsgRightLayout'", LinearLayout.class);
    target.imgAvatarSentTextMsg = Utils.findRequiredViewAsType(source, R.id.img_avatar_sent_text_msg, "field 'imgAvatarSentTextMsg'", ImageView.class);
    target.imgAvatarSentImgMsg = Utils.findRequiredViewAsType(source, R.id.img_avatar_sent_img_msg, "field 'imgAvatarSentImgMsg'", ImageView.class);
    target.tvMsgSent = Utils.findRequiredViewAsType(source, R.id.tv_msg_sent, "field 'tvMsgSent'", TextView.class);
    target.imgMsgSent = Utils.findRequiredViewAsType(source, R.id.img_msg_sent, "field 'imgMsgSent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind sees null and
    // throws.
    MessageRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field removes the holder's references to the row's views.
    target.createdTimeLayout = null;
    target.tvCreatedTime = null;
    target.leftLayout = null;
    target.textMsgLeftLayout = null;
    target.imgMsgLeftLayout = null;
    target.imgAvatarReceivedTextMsg = null;
    target.tvMsgReceived = null;
    target.imgAvatarReceivedImgMsg = null;
    target.imgMsgReceived = null;
    target.rightLayout = null;
    target.textMsgRightLayout = null;
    target.imgMsgRightLayout = null;
    target.imgAvatarSentTextMsg = null;
    target.imgAvatarSentImgMsg = null;
    target.tvMsgSent = null;
    target.imgMsgSent = null;
  }
}
