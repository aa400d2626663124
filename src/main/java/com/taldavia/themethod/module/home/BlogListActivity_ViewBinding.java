/*
 * Connects BlogListActivity's annotated view fields to views in a layout by id. The constructor
 * looks up each required view, casts it to the field's type and assigns it, and unbind clears
 * those fields again. One instance binds one target at a time.
 */
package com.taldavia.themethod.module.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;
import com.taldavia.themethod.view.ScrollViewExt;

public class BlogListActivity_ViewBinding implements Unbinder {
  private BlogListActivity target;

  public BlogListActivity_ViewBinding(BlogListActivity target) {
    // With only the activity given, the search root is its window's decor view, so views are
    // looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BlogListActivity_ViewBinding(BlogListActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name identifies
    // the field when that requirement fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.blog_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noArticleContainer = Utils.findRequiredViewAsType(source, R.id.no_article_container, "field 'noArticleContainer'", ConstraintLayout.class);
    target.scrollBlogList = Utils.findRequiredViewAsType(source, R.id.scroll_blog_list, "field 'scrollBlogList'", ScrollViewExt.class);
  }

  @Override
  public void unbind() {
    BlogListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view references so the activity no longer holds the views after unbinding.
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noArticleContainer = null;
    target.scrollBlogList = null;
  }
}
