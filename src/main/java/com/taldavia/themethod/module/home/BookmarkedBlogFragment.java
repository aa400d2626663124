/*
 * Lists the user's bookmarked blog posts page by page, with a keyword search over the bookmarks
 * triggered by the Enter key. Setup waits for onActivityCreated and depends on a
 * BlogCategoryListActivity found through ActivityCollector. That activity serves as the context
 * for the list, the toasts and the broadcast receiver. Two loaders share the blogs list and the
 * flags: the plain bookmark list and the keyword search. isSearch picks which one scroll paging
 * continues, and isLoadMore picks between appending and replacing. Refresh, the bookmark-change
 * broadcast, Enter and category taps each restart from page 1.
 */
package com.taldavia.themethod.module.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.BlogListRecyclerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.Blog;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.ActivityCollector;
import com.taldavia.themethod.view.ScrollViewExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookmarkedBlogFragment extends BaseFragment implements View.OnKeyListener {
    private static final String TAG = BookmarkedBlogFragment.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bookmarked_blogs_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_bookmarked_blogs)
    EditText searchBookmarkedBlogs;
    @BindView(R.id.no_article_container)
    ConstraintLayout noArticleContainer;
    @BindView(R.id.scroll_bookmarked_blog_list)
    ScrollViewExt scrollBookmarkedBlogList;

    private BookmarkChangedReceiver bookmarkChangedReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Host activity looked up by class name; if it is missing at onActivityCreated, none of the
     * listeners, loading or receiver are set up.
     */
    private Activity blogCategoryListActivity;

    private BlogListRecyclerAdapter adapter;

    private List<Blog> blogs = new ArrayList<>();
    private int currentPage = 1;
    private boolean isLoadMore = false;
    /**
     * True while results come from the keyword search, so that scroll paging requests the search's
     * next page instead of the plain list's.
     */
    private boolean isSearch = false;

    public static BookmarkedBlogFragment newInstance() {
        return new BookmarkedBlogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_bookmarked_blog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        blogCategoryListActivity = ActivityCollector.getActivity(BlogCategoryListActivity.class.getName());
        if (blogCategoryListActivity == null) {
            return;
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh clears the search field and leaves search mode, returning to the plain bookmark
        // list from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            searchBookmarkedBlogs.setText("");
            isSearch = false;
            isLoadMore = false;
            currentPage = 1;
            initBookMarkedBlogList();
        });

        scrollBookmarkedBlogList.setScrollViewListener((v, x, y, oldX, oldY) -> {
            View contentView = v.getChildAt(v.getChildCount() - 1);
            // Zero means the visible area's bottom has reached the bottom of the last child, so
            // the next page is loaded.
            int diff = (contentView.getBottom() - (v.getHeight() + v.getScrollY()));
            if (diff == 0) {
                isLoadMore = true;
                ++currentPage;
                if (!isSearch) {
                    initBookMarkedBlogList();
                } else {
                    // In search mode the keyword for the next page is the field's current trimmed
                    // text.
                    searchBookmarkedBlogsByKeyword(searchBookmarkedBlogs.getText().toString().trim());
                }
            }
        });

        initBookMarkedBlogList();

        searchBookmarkedBlogs.setOnKeyListener(this);

        // The broadcast manager is obtained from the host activity and matched on the
        // "bookmarked_changed" action.
        localBroadcastManager = LocalBroadcastManager.getInstance(blogCategoryListActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bookmarked_changed");
        bookmarkChangedReceiver = new BookmarkChangedReceiver();
        localBroadcastManager.registerReceiver(bookmarkChangedReceiver, intentFilter);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Enter, hides the soft keyboard and starts a fresh search
        // from page 1. Returning true consumes the key; every other key returns false so that
        // normal typing reaches the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            isSearch = true;
            isLoadMore = false;
            currentPage = 1;
            searchBookmarkedBlogsByKeyword(searchBookmarkedBlogs.getText().toString().trim());
            return true;
        }

        return false;
    }

    /**
     * Requests one page of bookmarks matching keyword at currentPage. It shows the loading state
     * first and hides it in onComplete, and it merges results into blogs by the same
     * replace-or-append rules as the plain list.
     */
    private void searchBookmarkedBlogsByKeyword(String keyword) {
        showLoading();
        Network.getHomeApi()
                .searchBookmarkedBlogList(keyword, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<List<Blog>>(this, compositeDisposable) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<Blog> blogListWrapper) {
                        if (blogListWrapper != null && blogListWrapper.size() > 0) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            noArticleContainer.setVisibility(View.GONE);
                            if (!isLoadMore) {
                                blogs.clear();
                            }
                            blogs.addAll(blogListWrapper);
                            bindBookmarkedBlogList();
                        } else {
                            // An empty first page shows the empty container; an empty later page
                            // only toasts that no more pages exist.
                            if (!isLoadMore) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                noArticleContainer.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(blogCategoryListActivity, getString(R.string.no_loading_page_reminder), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Requests one page of all bookmarks at currentPage; the rest of the flow mirrors
     * searchBookmarkedBlogsByKeyword.
     */
    private void initBookMarkedBlogList() {
        showLoading();
        Network.getHomeApi().getBookmarkedBlogList(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<List<Blog>>(this, compositeDisposable) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<Blog> blogListWrapper) {
                        if (blogListWrapper != null && blogListWrapper.size() > 0) {
                            noArticleContainer.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            if (!isLoadMore) {
                                blogs.clear();
                            }
                            blogs.addAll(blogListWrapper);
                            bindBookmarkedBlogList();
                        } else {
                            if (!isLoadMore) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                noArticleContainer.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(blogCategoryListActivity, getString(R.string.no_loading_page_reminder), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        hideLoading();
                    }
                });
    }

    private void bindBookmarkedBlogList() {
        if (blogs == null || blogs.size() == 0) {
            return;
        }

        // Appends to an existing adapter only notify it; a replace load or the first bind creates
        // a new layout manager and adapter over blogs.
        if (adapter != null && isLoadMore) {
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(blogCategoryListActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new BlogListRecyclerAdapter(blogCategoryListActivity, blogs);
            recyclerView.setAdapter(adapter);
        }

        // Listeners are set again on every bind and replace the previous ones. A category tap puts
        // the category in the field and searches the bookmarks with it as the keyword, starting
        // at page 1, so later pages continue the same search.
        adapter.setOnCategoryBtnClickListener((category) -> {
            searchBookmarkedBlogs.setText(category);
            searchBookmarkedBlogs.clearFocus();
            isSearch = true;
            currentPage = 1;
            isLoadMore = false;
            searchBookmarkedBlogsByKeyword(category);
        });
        adapter.setOnBlogLinkClickListener(bundle -> {
            Intent intent = new Intent(blogCategoryListActivity, BlogDetailActivity.class);
            intent.putExtra("intent_key", bundle);
            startActivity(intent);
        });
    }

    /**
     * Reloads the plain bookmark list from page 1 in replace mode, so pages already appended are
     * not added again.
     */
    class BookmarkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Leaves search mode so that later scroll pages continue the plain list.
            isSearch = false;
            isLoadMore = false;
            currentPage = 1;
            showLoading();
            initBookMarkedBlogList();
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is null when onActivityCreated returned early for a missing host,
        // so the receiver is unregistered only if it was registered.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(bookmarkChangedReceiver);
        }
    }
}
