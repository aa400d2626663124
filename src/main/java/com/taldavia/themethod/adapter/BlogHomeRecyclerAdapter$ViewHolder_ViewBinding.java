/*
 * Wires the image and title views of one home blog row into its ViewHolder and clears them on
 * unbind. findRequiredViewAsType fails with an error naming the field if the layout lacks the id
 * or the view has another type.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class BlogHomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlogHomeRecyclerAdapter.ViewHolder target;

    @UiThread
    public BlogHomeRecyclerAdapter$ViewHolder_ViewBinding(BlogHomeRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.blogHomeImg = Utils.findRequiredViewAsType(source, R.id.blog_home_img, "field 'blogHomeImg'", ImageView.class);
        target.blogHomeTitle = Utils.findRequiredViewAsType(source, R.id.blog_home_title, "field 'blogHomeTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlogHomeRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blogHomeImg = null;
        target.blogHomeTitle = null;
    }
}
