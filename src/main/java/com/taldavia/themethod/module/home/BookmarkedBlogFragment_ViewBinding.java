/*
 * Connects BookmarkedBlogFragment's annotated view fields to views inside a given root view,
 * normally the fragment's inflated layout. The constructor looks up each view by id, casts it to
 * the field's type and assigns it, and unbind clears those fields. One instance serves one target
 * at a time.
 */
package com.taldavia.themethod.module.home;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavia.themethod.R;
import com.taldavia.themethod.view.ScrollViewExt;

public class BookmarkedBlogFragment_ViewBinding implements Unbinder {
  private BookmarkedBlogFragment target;

  /**
   * Only the variant that takes an explicit root exists, matching the fragment's bind call with
   * its inflated view.
   */
  public BookmarkedBlogFragment_ViewBinding(BookmarkedBlogFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the given type; the quoted field name
    // identifies the field when that requirement fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookmarked_blogs_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchBookmarkedBlogs = Utils.findRequiredViewAsType(source, R.id.search_bookmarked_blogs, "field 'searchBookmarkedBlogs'", EditText.class);
    target.noArticleContainer = Utils.findRequiredViewAsType(source, R.id.no_article_container, "field 'noArticleContainer'", ConstraintLayout.class);
    target.scrollBookmarkedBlogList = Utils.findRequiredViewAsType(source, R.id.scroll_bookmarked_blog_list, "field 'scrollBookmarkedBlogList'", ScrollViewExt.class);
  }

  @Override
  public void unbind() {
    BookmarkedBlogFragment target = this.target;
    // Calling unbind again throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the fragment stops holding views after unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchBookmarkedBlogs = null;
    target.noArticleContainer = null;
    target.scrollBookmarkedBlogList = null;
  }
}
