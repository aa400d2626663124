/*
 * Wires the nine views of one blog list row into its ViewHolder: the picture, four category
 * buttons, title, date, body text and the read-more button. Each lookup fails with an error naming
 * the field if the layout lacks that id or holds another view type. unbind clears all nine fields
 * and can run only once.
 */
package com.taldavia.themethod.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;

public class BlogListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private BlogListRecyclerAdapter.ViewHolder target;

    @UiThread
    public BlogListRecyclerAdapter$ViewHolder_ViewBinding(BlogListRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.blogImg = Utils.findRequiredViewAsType(source, R.id.blog_img, "field 'blogImg'", ImageView.class);
        // The four category buttons are looked up one by one; BlogListRecyclerAdapter fills them
        // in this order.
        target.category1 = Utils.findRequiredViewAsType(source, R.id.category1, "field 'category1'", Button.class);
        target.category2 = Utils.findRequiredViewAsType(source, R.id.category2, "field 'category2'", Button.class);
        target.category3 = Utils.findRequiredViewAsType(source, R.id.category3, "field 'category3'", Button.class);
        target.category4 = Utils.findRequiredViewAsType(source, R.id.category4, "field 'category4'", Button.class);
        target.blogTitle = Utils.findRequiredViewAsType(source, R.id.blog_title, "field 'blogTitle'", TextView.class);
        target.blogDate = Utils.findRequiredViewAsType(source, R.id.blog_date, "field 'blogDate'", TextView.class);
        target.blogTextBody = Utils.findRequiredViewAsType(source, R.id.blog_textbody, "field 'blogTextBody'", TextView.class);
        target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlogListRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a later read of the holder's
        // views sees null.
        target.blogImg = null;
        target.category1 = null;
        target.category2 = null;
        target.category3 = null;
        target.category4 = null;
        target.blogTitle = null;
        target.blogDate = null;
        target.blogTextBody = null;
        target.readMore = null;
    }
}
