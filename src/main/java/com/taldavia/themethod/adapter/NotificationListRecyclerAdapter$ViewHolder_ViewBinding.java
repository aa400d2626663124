/*
 * Fills the four view fields of a notification row holder from its item view when the binding is
 * created, and nulls them again on unbind. Each construction pairs with one unbind, and a second
 * unbind throws because the target has already been cleared.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class NotificationListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationListRecyclerAdapter.ViewHolder target;

    public NotificationListRecyclerAdapter$ViewHolder_ViewBinding(NotificationListRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type, and the quoted field name
        // appears in that error.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tvCreated'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgUnread = Utils.findRequiredViewAsType(source, R.id.img_unread, "field 'imgUnread'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept because this.target is nulled before the holder's fields are
        // cleared.
        NotificationListRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvType = null;
            target.tvCreated = null;
            target.tvContent = null;
            target.imgUnread = null;
        }
    }
}
