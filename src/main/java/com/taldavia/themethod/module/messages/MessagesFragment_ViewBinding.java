/*
 * Connects each view field of MessagesFragment to its view in the inflated layout by id, and
 * disconnects them again. The constructor looks up each id in source with findRequiredViewAsType,
 * passing a label that names the field for its failure message. unbind drops target before nulling
 * every field, so a second call to unbind throws IllegalStateException instead of running again.
 */
package com.taldavia.themethod.module.messages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class MessagesFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were bound; it becomes null once unbind has run.
     */
    private MessagesFragment target;

    public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.imgPickupPicture = Utils.findRequiredViewAsType(source, R.id.img_pickup_picture, "field 'imgPickupPicture'", ImageView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.btnSendMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.imgNotificationIcon = Utils.findRequiredViewAsType(source, R.id.img_notification_icon, "field 'imgNotificationIcon'", ImageView.class);
        target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        MessagesFragment target = this.target;
        // target is copied into a local variable before this.target is cleared, so the field
        // resets below still reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.imgPickupPicture = null;
        target.etMessage = null;
        target.btnSendMessage = null;
        target.rootLayout = null;
        target.imgNotificationIcon = null;
        target.tvBadge = null;
    }
}
