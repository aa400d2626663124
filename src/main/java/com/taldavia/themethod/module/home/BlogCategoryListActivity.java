/*
 * Builds the knowledge base screen in onCreate: a toolbar with up navigation, an Enter-to-search
 * field, a category list loaded over the network and, on a first start only, the bookmarked-blogs
 * fragment. The search field hands its keyword to BlogListActivity with no category.
 * initCategoryList fetches categories on an io thread and fills the RecyclerView on the main
 * thread through an APIsCallbackWrapper that is given the activity's compositeDisposable.
 */
package com.taldavia.themethod.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.BlogCategoryRecyclerAdapter;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.Categories;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The knowledge base: a keyword search over all blogs, the blog categories (a tap lists that
 * category's blogs) and the member's bookmarked blogs (BookmarkedBlogFragment).
 */
public class BlogCategoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_category_list);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.knowledge_base);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        EditText searchBlogs = findViewById(R.id.search_blogs);
        // A key listener sees both the down and the up event of each key; acting on ACTION_DOWN
        // alone opens BlogListActivity once per Enter press.
        searchBlogs.setOnKeyListener((v, keyCode, event) -> {
            String keyword = searchBlogs.getText().toString().trim();
            // A blank or whitespace-only keyword lets Enter fall through; returning false lets the
            // EditText handle every other key, so typing still works.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && !keyword.isEmpty()) {
                BlogListActivity.actionStart(this, null, keyword);
                return true;
            }
            return false;
        });

        initCategoryList();

        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bookmarked_container, BookmarkedBlogFragment.newInstance())
                    .commit();
        }
    }

    private void initCategoryList() {
        showLoading();
        Network.getHomeApi().getBlogCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Categories>(this, compositeDisposable) {
                    @Override
                    public void onNext(Categories categories) {
                        // The list is set up only when categories arrive, on the main thread,
                        // because observeOn moved delivery there.
                        RecyclerView recyclerView = findViewById(R.id.category_recycler_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BlogCategoryListActivity.this));
                        recyclerView.setAdapter(new BlogCategoryRecyclerAdapter(BlogCategoryListActivity.this, categories));
                    }
                });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BlogCategoryListActivity.class);
        context.startActivity(intent);
    }
}
