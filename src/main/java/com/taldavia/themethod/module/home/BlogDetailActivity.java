/*
 * Keeps the blog's id and bookmark state in fields read once from the intent, and the button label
 * follows isBookmarked through showBookmark. toggleBookmark picks the delete or create call from
 * the current state and flips the state only when the request succeeds, so a failed request leaves
 * the label as it was.
 */
package com.taldavia.themethod.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Shows one blog page. Started with the extra "intent_key": a Bundle of url, is_booked_marked and
 * id. The bookmark button adds or removes the bookmark, then tells the blog lists through the
 * "bookmarked_changed" local broadcast.
 */
public class BlogDetailActivity extends BaseActivity {
    private String blogId;
    private boolean isBookmarked;
    private Button btnBookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.knowledge_base);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The intent must carry this bundle; without it getBundleExtra returns null and the next
        // line throws.
        Bundle bundle = getIntent().getBundleExtra("intent_key");
        blogId = bundle.getString("id");
        // A missing flag reads as false, so the button then starts as Bookmark.
        isBookmarked = bundle.getBoolean("is_booked_marked");

        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));

        btnBookmark = findViewById(R.id.btn_bookmark);
        btnBookmark.setOnClickListener(v -> toggleBookmark());
        showBookmark();
    }

    private void showBookmark() {
        btnBookmark.setText(isBookmarked ? "Remove bookmark" : "Bookmark");
    }

    private void toggleBookmark() {
        showLoading();
        // Example: with isBookmarked true the delete call is sent; on success the flag becomes
        // false and the button reads Bookmark.
        Observable<ResponseBody> request = isBookmarked
                ? Network.getHomeApi().deleteBookmarkBlog(blogId)
                : Network.getHomeApi().createBookmarkBlog(blogId);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Flipping here rather than before the request keeps the state matching
                        // the last call that succeeded.
                        isBookmarked = !isBookmarked;
                        showBookmark();
                        // The local broadcast stays inside this app and reaches only receivers
                        // registered for the bookmarked_changed action.
                        LocalBroadcastManager.getInstance(BlogDetailActivity.this)
                                .sendBroadcast(new Intent("bookmarked_changed"));
                    }
                });
    }
}
