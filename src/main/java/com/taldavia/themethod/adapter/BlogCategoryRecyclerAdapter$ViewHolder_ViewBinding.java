/*
 * Wires the two views of one blog category row into its ViewHolder fields and clears them again on
 * unbind. The constructor must run before the holder's fields are read, and unbind may run only
 * once per binding.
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

public class BlogCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; set to null by unbind, which marks this binding as
     * cleared.
     */
    private BlogCategoryRecyclerAdapter.ViewHolder target;

    @UiThread
    public BlogCategoryRecyclerAdapter$ViewHolder_ViewBinding(BlogCategoryRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.blogCategoryImg = Utils.findRequiredViewAsType(source, R.id.blog_category_img, "field 'blogCategoryImg'", ImageView.class);
        target.blogCategoryText = Utils.findRequiredViewAsType(source, R.id.blog_category_text, "field 'blogCategoryText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlogCategoryRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blogCategoryImg = null;
        target.blogCategoryText = null;
    }
}
