/*
 * Shows a paged list of blog posts that match either a category or a search keyword passed in by
 * the launching intent, with the category taking precedence. Each load goes through setApis, which
 * builds the request for currentPage, and then initBlogList, which runs it and merges the result
 * into the shared blogs list. The isLoadMore flag decides whether a page replaces the list or is
 * appended. Scrolling to the bottom requests the next page. A pull-to-refresh, a bookmark-change
 * broadcast or a category tap in the list starts again from page 1. When a first page comes back
 * empty, an empty-state bottom sheet is shown.
 */
package com.taldavia.themethod.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.BlogListRecyclerAdapter;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.Blog;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.view.ScrollViewExt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BlogListActivity extends BaseActivity {
    private static final String TAG = BlogListActivity.class.getName();

    /**
     * Intent extra keys written by actionStart and read back in onCreate.
     */
    private static final String CATEGORY = "category";
    private static final String KEYWORD = "keyword";

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.blog_list_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_article_container)
    ConstraintLayout noArticleContainer;
    @BindView(R.id.scroll_blog_list)
    ScrollViewExt scrollBlogList;

    private LocalBroadcastManager localBroadcastManager;
    private BookmarkChangedReceiver bookmarkChangedReceiver;

    private String category;
    private String keyword;

    /**
     * The request for the current page, rebuilt by setApis before each load; it stays null when
     * neither category nor keyword is non-empty, and initBlogList then does nothing.
     */
    Observable<List<Blog>> observable;

    BlogListRecyclerAdapter adapter;
    /**
     * Accumulated posts across pages, handed to the adapter when it is created; later pages are
     * appended here and only notifyDataSetChanged is called.
     */
    private List<Blog> blogs = new ArrayList<>();
    /**
     * One-based page index sent with every request.
     */
    private int currentPage = 1;
    /**
     * True means the next result is appended to blogs; false means it replaces them.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_list);
        ButterKnife.bind(this);

        category = getIntent().getStringExtra(CATEGORY);
        keyword = getIntent().getStringExtra(KEYWORD);

        initToolbar();

        // diff is the distance from the bottom of the last child to the bottom of the visible
        // area, so zero means the end has been reached; e.g. content bottom 2400, view height 1800
        // and scrollY 600 give 0 and load the next page.
        scrollBlogList.setScrollViewListener((v, x, y, oldX, oldY) -> {
            View contentView = v.getChildAt(v.getChildCount() - 1);
            int diff = (contentView.getBottom() - (v.getHeight() + v.getScrollY()));
            if (diff == 0) {
                isLoadMore = true;
                // The page is advanced before setApis because setApis reads currentPage when it
                // builds the request.
                ++currentPage;
                setApis(category, keyword);
                initBlogList();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh resets to page 1 in replace mode, so the list is rebuilt rather than extended.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isLoadMore = false;
            currentPage = 1;
            setApis(category, keyword);
            initBlogList();
        });

        setApis(category, keyword);

        initBlogList();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bookmarked_changed");
        bookmarkChangedReceiver = new BookmarkChangedReceiver();
        localBroadcastManager.registerReceiver(bookmarkChangedReceiver, intentFilter);
    }

    /**
     * Category wins over keyword; if both are empty the previous observable is left as it is.
     */
    private void setApis(String category, String keyword) {
        if (!TextUtils.isEmpty(category)) {
            observable = Network.getHomeApi().searchBlogByCategory(category, currentPage);
        } else if (!TextUtils.isEmpty(keyword)) {
            observable = Network.getHomeApi().searchBlogList(keyword, currentPage);
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!TextUtils.isEmpty(category)) {
                getSupportActionBar().setTitle(category);
            } else if (!TextUtils.isEmpty(keyword)) {
                // A keyword search shows a fixed title string rather than the keyword itself.
                getSupportActionBar().setTitle(R.string.knowledge_base);
            }
        }
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void initBlogList() {
        if (observable == null) {
            return;
        }
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // where the views are updated; the subscription is given the activity's
        // compositeDisposable.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<List<Blog>>(this, compositeDisposable) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<Blog> blogListWrapper) {
                        // A non-empty page hides the empty state, clears the list first in replace
                        // mode, then appends and rebinds.
                        if (blogListWrapper != null && blogListWrapper.size() > 0) {
                            noArticleContainer.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            if (!isLoadMore) {
                                blogs.clear();
                            }
                            blogs.addAll(blogListWrapper);
                            bindBlogList();
                        } else {
                            // An empty result in replace mode means no articles at all, so the
                            // empty sheet is shown; in append mode it only means there are no
                            // further pages, so a toast is shown instead.
                            if (!isLoadMore) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                setNoArticleContainer();
                            } else {
                                Toast.makeText(BlogListActivity.this, getString(R.string.no_loading_page_reminder), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner once the request finishes, if one is
                        // showing.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void bindBlogList() {
        if (blogs == null || blogs.size() == 0) {
            return;
        }
        // Appending to an existing adapter only needs a data refresh; otherwise, on the first bind
        // or in replace mode, a fresh layout manager and adapter are installed over the current
        // blogs.
        if (adapter != null && isLoadMore) {
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new BlogListRecyclerAdapter(this, blogs);
            recyclerView.setAdapter(adapter);

            // A category tap switches the screen to that category. It clears keyword so that later
            // pages and refreshes built by setApis follow the category, and it loads page 1 in
            // replace mode.
            adapter.setOnCategoryBtnClickListener(category -> {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(category);
                }
                this.category = category;
                this.keyword = null;
                currentPage = 1;
                isLoadMore = false;
                observable = Network.getHomeApi().searchBlogByCategory(category, currentPage);
                initBlogList();
            });

            // Opens the detail screen, passing the adapter's bundle under the "intent_key" extra.
            adapter.setOnBlogLinkClickListener(bundle -> {
                Intent intent = new Intent(BlogListActivity.this, BlogDetailActivity.class);
                intent.putExtra("intent_key", bundle);
                startActivity(intent);
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the default back handling so the screen closes with a slide-out-right
        // animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; the null check covers an onCreate that
        // did not reach registration.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(bookmarkChangedReceiver);
        }
    }

    // show the constraint layout as a bottom sheet peeking up to just below the tool bar
    // keep the tool bar display
    private void setNoArticleContainer() {
        noArticleContainer.setVisibility(View.VISIBLE);

        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (window != null && window.getDefaultDisplay() != null) {
            window.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Stays 0 if the display could not be read.
        int windowHeight = displayMetrics.heightPixels;

        int statusBarHeight = 0;
        // Looks up the platform's status bar height resource; if it is not found, the height stays
        // 0.
        int statusBarHeightId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(noArticleContainer);
        // The peek height is the window height minus the toolbar and the status bar, e.g. 1920 −
        // 168 − 72 = 1680 pixels, so the sheet stops just below the toolbar.
        behavior.setPeekHeight(windowHeight - toolbar.getHeight() - statusBarHeight);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Reloads the current category or keyword from page 1 in replace mode, as a refresh does, so
     * pages already appended are not added again.
     */
    class BookmarkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isLoadMore = false;
            currentPage = 1;
            setApis(category, keyword);
            initBlogList();
        }
    }

    /**
     * Either argument may be null or empty; if both are given, the category decides the request
     * and the title.
     */
    public static void actionStart(Context context, String category, String keyword) {
        Intent intent = new Intent(context, BlogListActivity.class);
        intent.putExtra(CATEGORY, category);
        intent.putExtra(KEYWORD, keyword);
        context.startActivity(intent);
    }
}
